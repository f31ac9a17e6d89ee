package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.callback.LanguageCallback;

/**
 * Extended style of dialog box builder supporting more events
 */
public class DialogBuilder extends AlertDialog.Builder {
    private final Activity activity;
    private LanguageCallback<Dialog> onShow;

    public DialogBuilder(Context context) {
        super(context);

        // get activity for context
        activity = (Activity) context;
    }

    @Override
    public AlertDialog show() {
        // Returns null while the activity is finishing, and callers must handle that.
        if(activity.isFinishing()) {
            return null;
        }

        // if we have on show callback set, create and notify manually
        // this allows notification before the dialog is shown
        if(onShow != null)  {
            // create() makes the dialog without showing it, so onShow can work on the dialog before
            // show().
            AlertDialog dialog = create();
            onShow.onResult(dialog);
            dialog.show();
            return dialog;
        }
        else {
            return super.show();
        }
    }

    public AlertDialog.Builder withOnShow(LanguageCallback<Dialog> onShow) {
        this.onShow = onShow;
        return this;
    }
}
