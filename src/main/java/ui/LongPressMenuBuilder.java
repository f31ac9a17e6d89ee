/*
 * Shows a one-item list dialog built on the given activity; picking that item runs the callback
 * handed to show.
 */
package ui;

import android.app.Activity;

import app.ui.DialogBuilder;
import words2.gui.android.R;

/**
 * The developer menu behind a long press on the guest button.
 */
public class LongPressMenuBuilder {
    private final Activity activity;

    public LongPressMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onLoginWithStoredUser) {
        String[] items = {activity.getString(R.string.login_with_stored_user)};
        // The chosen index is ignored, since the list holds only the one item.
        new DialogBuilder(activity)
                .setItems(items, (dialog, which) -> onLoginWithStoredUser.run())
                .show();
    }
}
