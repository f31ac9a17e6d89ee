/*
 * Supplies fixed ARGB colour values for drawing; the dark flag, false by default, changes only the
 * stroke, tile text and hint colours, while every other method returns the same value either way.
 */
package words2.gui.android.view;

import android.graphics.Color;

public class ThemeColors {
    private final boolean dark;

    public ThemeColors() {
        this(false);
    }

    public ThemeColors(boolean dark) {
        this.dark = dark;
    }

    public int colorSurface() {
        return 0xFF42A5F5;
    }

    public int colorBackground() {
        return 0xFFFAFAFA;
    }

    public int colorText() {
        return 0xFF1E88E5;
    }

    public int colorAccent() {
        return 0xFF42A5F5;
    }

    public int colorAccentDark() {
        return 0xFF1976D2;
    }

    public int colorHighlight() {
        return 0xFF0D47A1;
    }

    public int colorMuted() {
        return 0xFFBDBDBD;
    }

    /**
     * Same value as colorNone, since Color.TRANSPARENT is 0.
     */
    public int colorTransparent() {
        return 0x00000000;
    }

    public int colorStroke() {
        // Stroke and hint return identical values in both modes.
        return dark ? 0xFFBDBDBD : 0xFFFAFAFA;
    }

    public int colorTileText() {
        return dark ? 0xFF212121 : 0xFF424242;
    }

    public int colorNone() {
        return Color.TRANSPARENT;
    }

    public int colorHint() {
        return dark ? 0xFFBDBDBD : 0xFFFAFAFA;
    }

    public int colorDivider() {
        return 0xFF757575;
    }
}
