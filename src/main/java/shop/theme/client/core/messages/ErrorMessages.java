/*
 * Shows the connection-error string as a long toast over the given activity.
 */
package shop.theme.client.core.messages;

import android.app.Activity;
import android.widget.Toast;

import ir.sabadland.android.R;

public class ErrorMessages {
    public static void showError(Activity activity) {
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
