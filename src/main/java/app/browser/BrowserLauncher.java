package app.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens links in a browser and tells the user when none is installed.
 */
public final class BrowserLauncher {
    private static Activity current;

    private BrowserLauncher() {
    }

    /**
     * Called by each screen in onCreate; links opened without a context start from it.
     */
    public static void init(Activity activity) {
        current = activity;
    }

    public static void openUri(Context context, Uri uri, int notFoundMessageRes) {
        Context from = context != null ? context : current;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(from, notFoundMessageRes, Toast.LENGTH_SHORT).show();
        }
    }
}
