/*
 * Offers a fixed set of time limits, in seconds, as a single-choice dialog and reports the chosen
 * value through a callback. Choosing an option dismisses the dialog and reports the value, while
 * OK only dismisses.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.callback.LanguageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import words2.gui.android.R;

public class TimeLimitDialog {
    
    private final Activity activity;
    private final androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    
    public TimeLimitDialog(Activity activity, int currentValue, LanguageCallback<Integer> onSelected) {
        this.activity = activity;
    
        // Values are in seconds, and labels are built from them in the same order, so a choice
        // index maps back to its value.
        var items = Arrays.asList(60, 90, 120, 180, 300);
    
        var names = new ArrayList<String>();
        for (var item : items)
            names.add(GameUiHelper.formatSecondsClock(item));
    
        // indexOf returns -1 when currentValue is not one of the options, and the dialog then
        // starts with nothing checked.
        dialogBuilder = new DialogBuilder(activity)
                .setTitle(R.string.time_limit)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setSingleChoiceItems(names.toArray(new String[items.size()]),
                        items.indexOf(currentValue),
                        (dialog, which) -> selectOption(onSelected, items, dialog, which));
    }
    
    
    private static void selectOption(LanguageCallback<Integer> onSelected, List<Integer> items, DialogInterface dialog, int which) {
        // Dismisses before calling back, so the callback runs while the dialog is already closing.
        dialog.dismiss();
        onSelected.onResult(items.get(which));
    }
    
    
    public void show() {
        dialogBuilder.show();
    }
    
    
}
