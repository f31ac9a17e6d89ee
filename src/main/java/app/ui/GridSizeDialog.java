/*
 * Offers board sizes 3, 4 and 5 in a single-choice dialog and reports the picked size through a
 * callback. Picking an item closes the dialog and reports the size at once; OK only closes it.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.callback.LanguageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import words2.gui.android.R;

public class GridSizeDialog {
    private final Activity activity;
    private final AlertDialog.Builder dialogBuilder;

    public GridSizeDialog(Activity activity, int boardSize, LanguageCallback<Integer> onSelected) {
        this.activity = activity;

        // The labels are built in the same order as the sizes, so one list index maps both ways
        // between a label and its size.
        List<Integer> availableBoardSizes = Arrays.asList(3, 4, 5);
        List<String> displayNames = new ArrayList<>();
        for(Integer v: availableBoardSizes) {
            displayNames.add(GameUiHelper.formatBoardSize(v));
        }

        // indexOf returns -1 when boardSize is not 3, 4 or 5, which leaves no item checked.
        dialogBuilder = new DialogBuilder(activity)
                .setTitle(R.string.grid_size)
                .setPositiveButton(R.string.ok, GridSizeDialog::dismissDialog)
                .setSingleChoiceItems(displayNames.toArray(new String[availableBoardSizes.size()]),
                        availableBoardSizes.indexOf(boardSize),
                        (dialog, which) -> onGridSizeChosen(onSelected, availableBoardSizes, dialog, which));
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onGridSizeChosen(LanguageCallback<Integer> onSelected, List<Integer> gridChoices, DialogInterface dialog, int selection) {
        dialog.dismiss();
        onSelected.onResult(gridChoices.get(selection));
    }

    /**
     * Each call builds and shows a new dialog from the same builder. DialogBuilder skips showing
     * while the activity is finishing.
     */
    public void show() {
        dialogBuilder.show();
    }
}
