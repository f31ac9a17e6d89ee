/*
 * Asks for a room password and tries to join the room with it. The hint tells the user whether a
 * password is needed or whether the last one was wrong.
 */
package app.ui;

import android.app.Activity;
import android.text.InputType;

import words2.gui.android.R;

public class PasswordInputDialog extends InputDialog {
    private final long roomId;
    private final boolean finishOnJoin;
    private final boolean fromInvite;
    private final boolean showPasswordHint;

    public PasswordInputDialog(Activity activity, long roomId, boolean finishOnJoin, boolean fromInvite, boolean showPasswordHint) {
        super(activity);
        this.roomId = roomId;
        this.finishOnJoin = finishOnJoin;
        this.fromInvite = fromInvite;
        this.showPasswordHint = showPasswordHint;
        // Set again here because the base constructor called getHintText before showPasswordHint
        // was assigned.
        hintView.setText(getHintText());
    }

    @Override
    protected CharSequence getHintText() {
        return activity.getString(showPasswordHint ?
                R.string.password_incorrect : R.string.password_required);
    }

    @Override
    protected int getTitleRes() {
        return R.string.password_title;
    }

    @Override
    protected void setupInput() {
        // Uses a phone keypad; randomPassword produces passwords made only of digits.
        inputField.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void onConfirm(Runnable onOk) {
        // onOk is never run. joinRoom handles success and errors, and it may open a new password
        // dialog.
        RoomCodeGenerator.joinRoom(activity, roomId, getInput(), finishOnJoin, fromInvite);
    }
}
