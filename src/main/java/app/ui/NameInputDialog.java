/*
 * Lets the user edit their display name, checking it while they type and sending it to the server
 * on confirm. setupInput fills the field with the stored name and attaches a watcher that enables
 * or disables the OK button. onConfirm posts the trimmed name and, on success, stores the name the
 * server returns before running onOk.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import java.util.regex.Pattern;

import app.api.NetworkErrorHandler;
import words2.common.dto.UserDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class NameInputDialog extends InputDialog {
    /**
     * Matches one or more letters from any script, digits, whitespace and the listed punctuation.
     * Any other character makes the whole name fail.
     */
    private static final Pattern allowedNamePattern = Pattern.compile("[\\p{L}0-9\\s#.,/\\\\&_()^\\-~%$=*\":;!?+'`{}\\[\\]]+");
    private final boolean selectAllText;

    public NameInputDialog(Activity activity, boolean selectAllText) {
        super(activity);
        this.selectAllText = selectAllText;
    }

    /**
     * Saves the name from the server's reply rather than the typed text, then runs onOk.
     */
    private static void applyName(Runnable onOk, UserDto userDto) {
        Words2Application.getPreferences().setUserName(userDto.name);
        onOk.run();
    }

    @Override
    protected CharSequence getHintText() {
        return HtmlCompat.fromHtml(
                activity.getString(R.string.edit_name_hint),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    @Override
    protected int getTitleRes() {
        return R.string.name;
    }

    @Override
    protected void setupInput() {
        // get user name
        String userName = Words2Application.getPreferences().getUserName();
        // Clearing the field and then appending leaves the cursor after the stored name.
        inputField.setText("");
        inputField.append(userName);

        if (selectAllText) {
            inputField.selectAll();
        } else {
            // The hint stays visible only when all the text is selected.
            hintView.setVisibility(View.GONE);
        }

        // add text change listener
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is attached after the field is filled, so the stored name is first
                // checked on the first edit. It reads the dialog field that showDialog assigns.
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // get default button color
                if (defaultTextColors == null) {
                    defaultTextColors = okButton.getTextColors();
                }

                // check user input
                String input = getInput();
                int length = input.length();

                // get error message if applicable
                String errorMsg = null;
                // Checks run on the trimmed text in this order. "ab " has length 2 and is too
                // short, and a 13-character name is too long whatever its characters. Only names
                // of 3 to 12 characters reach the pattern.
                if (length < 3) {
                    errorMsg = activity.getString(R.string.too_short);
                } else if (length > 12) {
                    errorMsg = activity.getString(R.string.too_long);
                } else if (!allowedNamePattern.matcher(input).matches()) {
                    errorMsg = activity.getString(R.string.invalid_character);
                }

                // enable/disable button and set color accordingly
                if (errorMsg == null) {
                    okButton.setEnabled(true);
                    okButton.setTextColor(defaultTextColors);
                } else {
                    okButton.setEnabled(false);
                    okButton.setTextColor(0xFFE0E0E0);
                }

                // set error on edit box
                inputField.setError(errorMsg);
            }
        });
    }

    @Override
    protected void onConfirm(Runnable onOk) {
        String name = getInput();
        // request server to change name
        Words2Application.getSession().setUserName(
                Words2Application.getPreferences().getUserId(),
                name,
                new NetworkErrorHandler<>(activity, dto -> applyName(onOk, dto)));
    }
}
