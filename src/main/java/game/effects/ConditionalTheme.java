/*
 * Theme colors that keep the inherited palette. When disabled, background and highlight become
 * transparent and so draw nothing visible.
 */
package game.effects;

import android.graphics.Color;

import words2.gui.android.view.ThemeColors;

public class ConditionalTheme extends ThemeColors {

    /**
     * Fixed at construction; when false, only the two overridden colors change.
     */
    private final boolean _enabled;

    public ConditionalTheme(boolean enabled, boolean inverse) {
        super(inverse);
        _enabled = enabled;
    }

    @Override
    public int colorBackground() {
        return _enabled ? super.colorBackground() : Color.TRANSPARENT;
    }

    @Override
    public int colorHighlight() {
        return _enabled ? super.colorHighlight() : Color.TRANSPARENT;
    }

}
