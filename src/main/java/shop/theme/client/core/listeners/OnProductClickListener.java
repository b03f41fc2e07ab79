/*
 * Callback that ProductsAdapter invokes with the product of a tapped row.
 */
package shop.theme.client.core.listeners;

import com.ixmera.android.digikalatheme.models.Product;

public interface OnProductClickListener {
    void onProductClick(Product product);
}
