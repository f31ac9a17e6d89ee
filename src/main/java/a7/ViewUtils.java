package a7;

import android.graphics.Typeface;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Sets the text colour, in bold when asked.
     */
    public static void styleText(TextView view, boolean bold, int color) {
        view.setTextColor(color);
        view.setTypeface(view.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
