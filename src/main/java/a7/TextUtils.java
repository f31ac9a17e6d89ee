package a7;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextUtils {
    private TextUtils() {
    }

    /**
     * The bounds of a capital letter in the paint's font and size.
     */
    public static Rect measureBounds(Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds("W", 0, 1, bounds);
        return bounds;
    }
}
