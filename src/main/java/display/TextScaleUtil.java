package display;

import android.content.Context;

public final class TextScaleUtil {
    private TextScaleUtil() {
    }

    /**
     * The user's font scale setting, 1 by default.
     */
    public static float getTextScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }
}
