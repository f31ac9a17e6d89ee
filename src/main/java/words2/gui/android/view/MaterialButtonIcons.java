/*
 * Sets a field icon on a material button for board sizes 3, 4 and 5.
 */
package words2.gui.android.view;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import words2.gui.android.R;

public class MaterialButtonIcons {
    public static void setButtonIcon(MaterialButton button, int fieldSize) {
        int iconRes = -1;

        switch (fieldSize) {
            case 3:
                iconRes = R.drawable.ic_field_3;
                break;
            case 4:
                iconRes = R.drawable.ic_field_4;
                break;
            case 5:
                iconRes = R.drawable.ic_field_5;
                break;
        }

        // Sizes other than 3, 4 and 5 reach this call with iconRes still at -1.
        Drawable drawable = ContextCompat.getDrawable(button.getContext(), iconRes);
        button.setIcon(drawable);
    }
}
