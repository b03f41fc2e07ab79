/*
 * Constructing one tints the given activity's status bar with colorPrimaryDark; the object keeps
 * no state.
 */
package shop.theme.client.core.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import ir.sabadland.android.R;

public class ActivityHelper {
    public ActivityHelper(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
