/*
 * Supplies a bold version of the system's default monospace typeface on each call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

public class MonospaceTypefaces {
    public static Typeface getMonospaceTypeface(Context context) {
        // The context is not used.
        return Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
    }
}
