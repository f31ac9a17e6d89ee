/*
 * Grey palette over ThemeColors. Surface and dark accent reuse colorAccent, and background,
 * highlight and muted share one darker grey. Stroke and hint share a light grey, and every other
 * color is inherited.
 */
package game.effects;

import words2.gui.android.view.ThemeColors;

public class DarkTheme extends ThemeColors {

    @Override
    public int colorSurface() {
        return colorAccent();
    }

    @Override
    public int colorBackground() {
        return 0xff757575;
    }

    @Override
    public int colorAccent() {
        return 0xff9e9e9e;
    }

    @Override
    public int colorAccentDark() {
        return colorAccent();
    }

    @Override
    public int colorHighlight() {
        return 0xff757575;
    }

    @Override
    public int colorMuted() {
        return 0xff757575;
    }

    @Override
    public int colorStroke() {
        return 0xffeeeeee;
    }

    @Override
    public int colorTileText() {
        return 0xff9e9e9e;
    }

    @Override
    public int colorHint() {
        return 0xffeeeeee;
    }

    @Override
    public int colorDivider() {
        // Black at about half opacity, since the top byte 0x80 is the alpha.
        return 0x80000000;
    }

}
