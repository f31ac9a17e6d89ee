/*
 * Dialog base whose theme always comes from the application's stored dialog-theme preference.
 */
package app.ui;

import android.app.Activity;

import words2.gui.android.Words2Application;

public class AppDialog extends dialogs.BaseDialog {
    public AppDialog(Activity activity) {
        super(activity, Words2Application.getPreferences().getDialogTheme());
    }
}
