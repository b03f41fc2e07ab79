/*
 * Helpers that fire a callback when a NestedScrollView reaches its bottom, and that open
 * ProductActivity.
 */
package shop.theme.client.core.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.widget.NestedScrollView;

import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.views.activities.ProductActivity;

public class AppUtils {
    public static void setOnScrollEndListener(NestedScrollView scrollView, Runnable onScrollEnd) {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires once the scroll offset reaches content height minus viewport height, e.g. 1000
            // and 400 give 600; every later scroll event at the end fires it again.
            if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                onScrollEnd.run();
            }
        });
    }

    public static void openProduct(Context context, Product product, String productId) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("product", product);
        // Both extras are put every time; ProductActivity shows a non-null product directly and
        // fetches by the id only otherwise.
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }
}
