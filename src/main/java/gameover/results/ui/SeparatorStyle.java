/*
 * Theme colours for separators: the stroke and hint overrides return the same opaque colour,
 * replacing the ThemeColors defaults.
 */
package gameover.results.ui;

import words2.gui.android.view.ThemeColors;

public class SeparatorStyle extends ThemeColors {

    @Override
    public int colorStroke() {
        return 0xffE0E0E0;
    }

    @Override
    public int colorHint() {
        return 0xffE0E0E0;
    }

    @Override
    public int colorDivider() {
        return 0x00000000; // transparent
    }

}
