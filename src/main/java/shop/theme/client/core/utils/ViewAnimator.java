/*
 * Shows or hides a view at once, or animates it down to 0.9 scale and 0.5 alpha and back to full
 * with the default duration.
 */
package shop.theme.client.core.utils;

import android.view.View;

public class ViewAnimator {
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void moveBack(View view) {
        view.animate().scaleX(0.9f).scaleY(0.9f).alpha(0.5f);
    }

    public static void moveFront(View view) {
        view.animate().scaleX(1f).scaleY(1f).alpha(1f);
    }
}
