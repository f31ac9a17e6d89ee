/*
 * Shows a long toast from a string resource.
 */
package app.message;

import android.app.Activity;
import android.widget.Toast;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static void show(Activity activity, int messageRes) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show();
    }
}
