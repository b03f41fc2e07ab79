/*
 * Receives VendorsAdapter's three taps: price, store name or the reload row.
 */
package shop.theme.client.core.listeners;

import com.ixmera.android.digikalatheme.models.Store;

public interface VendorItemListener {
    void onProductClick(String product_id);

    void onReloadRequested();

    void onStoreClick(Store store);
}
