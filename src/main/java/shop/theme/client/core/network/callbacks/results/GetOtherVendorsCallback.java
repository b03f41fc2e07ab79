/*
 * Binds ResultCallback to the vendors answer for ApiService.getOtherVendors.
 */
package shop.theme.client.core.network.callbacks.results;

import com.ixmera.android.digikalatheme.network.networkModels.GetOtherVendorsData;

public interface GetOtherVendorsCallback extends ResultCallback<GetOtherVendorsData> {
}
