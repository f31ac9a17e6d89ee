package a7;

import android.view.View;

public final class LegacyViewHelper {
    private LegacyViewHelper() {
    }

    /**
     * Before API 28 hardware layers drop the shadow layers the tiles draw, so the view draws in
     * software.
     */
    public static void apply(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
