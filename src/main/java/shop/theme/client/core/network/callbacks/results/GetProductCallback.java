/*
 * Binds ResultCallback to a single Product for ApiService.getProduct.
 */
package shop.theme.client.core.network.callbacks.results;

import com.ixmera.android.digikalatheme.models.Product;

public interface GetProductCallback extends ResultCallback<Product> {
}
