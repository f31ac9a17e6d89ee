/* Stand-in for the ads SDK start-up and the user-messaging-platform consent form: consent counts as obtained at once. */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.callback.LanguageCallback;

public class AdsController {
    private final Activity activity;
    private final LanguageCallback<Boolean> onReady;
    private final Runnable onClosed;
    private boolean shownBefore;

    public AdsController(Activity activity, String appId, boolean requestConsent, boolean forceForm,
                         LanguageCallback<Boolean> onReady, Runnable onClosed) {
        this.activity = activity;
        this.onReady = onReady;
        this.onClosed = onClosed;
    }

    /**
     * Reports on the main thread, as the consent SDK does, whichever thread calls it.
     */
    public void show() {
        final boolean firstTime = !shownBefore;
        shownBefore = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                onReady.onResult(firstTime);
            }
        });
    }
}
