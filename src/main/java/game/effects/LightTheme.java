/*
 * Light variant of ThemeColors that changes only the stroke, tile text and hint colors, all of
 * them pale greys.
 */
package game.effects;

import words2.gui.android.view.ThemeColors;

public class LightTheme extends ThemeColors {

    @Override
    public int colorStroke() {
        return 0xfff5f5f5;
    }

    @Override
    public int colorTileText() {
        return 0xffe0e0e0;
    }

    @Override
    public int colorHint() {
        return 0xfff5f5f5;
    }

}
