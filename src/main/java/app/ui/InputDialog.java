/*
 * Base for dialogs with a single text field, where subclasses supply the title, the hint, the
 * input setup and the confirm action. The constructor inflates the layout and calls getHintText
 * and setupInput. showDialog then builds the dialog, stores it in the dialog field for subclasses,
 * and focuses the field before the dialog appears.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import words2.gui.android.R;

public abstract class InputDialog {
    protected final Activity activity;
    protected final TextView hintView;
    protected final EditText inputField;
    protected final View contentView;

    protected ColorStateList defaultTextColors;
    protected AlertDialog dialog;

    public InputDialog(Activity activity) {
        this.activity = activity;

        // load view and init ui
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_dialog_input_with_hint, null);

        hintView = contentView.findViewById(R.id.hintText);
        // getHintText and setupInput run here, before any subclass constructor body, so subclass
        // fields still hold their default values during these calls.
        hintView.setText(getHintText());

        inputField = contentView.findViewById(R.id.editText);
        inputField.setText("");

        setupInput();
    }

    private void focusInput(Dialog dialog) {
        // focus input and show the soft keyboard
        inputField.requestFocus();
        // Called from the onShow hook before the dialog is shown, so the keyboard opens together
        // with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    protected abstract CharSequence getHintText();
    protected abstract int getTitleRes();
    protected abstract void setupInput();
    protected abstract void onConfirm(Runnable onOk);

    protected String getInput() {
        return inputField.getText().toString().trim();
    }

    /**
     * OK passes onOk to onConfirm, which decides whether and when to run it. The button press
     * itself closes the dialog.
     */
    private void onOkClicked(Runnable onOk, DialogInterface dialog, int which) {
        onConfirm(onOk);
    }

    /**
     * Cancel closes the dialog. onCancel is optional and is null when the dialog is opened through
     * show(Runnable).
     */
    private static void onCancelClicked(Runnable onCancel, DialogInterface dialog, int which) {
        if(onCancel != null) {
            onCancel.run();
        }
    }

    protected boolean isPasswordField() {
        return false;
    }

    public void show(Runnable onOk) {
        showDialog(onOk, null);
    }

    public void showDialog(Runnable onOk, Runnable onCancel) {
        // Back presses and outside touches close the dialog only when isPasswordField returns
        // true, and the base class returns false.
        dialog = new DialogBuilder(activity)
                .withOnShow(this::focusInput)
                .setView(contentView)
                .setTitle(getTitleRes())
                .setCancelable(isPasswordField())
                .setPositiveButton(R.string.ok, (dialog, which) -> onOkClicked(onOk, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelClicked(onCancel, dialog, which))
                .show();
    }
}
