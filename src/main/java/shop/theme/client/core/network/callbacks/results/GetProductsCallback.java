/*
 * Binds ResultCallback to a products page for ApiService.getProducts.
 */
package shop.theme.client.core.network.callbacks.results;

import com.ixmera.android.digikalatheme.network.networkModels.GetProductsResponse;

public interface GetProductsCallback extends ResultCallback<GetProductsResponse> {
}
