/*
 * Gives a field view the colours of one player: surface and both accents use palette 4, text and
 * highlight use palette 2, muted uses palette 3, and the divider is 0.
 */
package words2.gui.android.activity.gameover.replay;

import app.ui.GameUiHelper;

import words2.gui.android.view.ThemeColors;

public class ReplayTheme extends ThemeColors {
	private final int colorIndex;

	ReplayTheme(int colorIndex)
	{
		this.colorIndex = colorIndex;
	}

	@Override public int colorSurface()
	{
		return GameUiHelper.palette4Color(colorIndex);
	}

	@Override public int colorText()
	{
		return GameUiHelper.palette2Color(colorIndex);
	}

	@Override public int colorAccent()
	{
		return GameUiHelper.palette4Color(colorIndex);
	}

	@Override public int colorAccentDark()
	{
		return GameUiHelper.palette4Color(colorIndex);
	}


	@Override public int colorHighlight()
	{
		return GameUiHelper.palette2Color(colorIndex);
	}

	@Override public int colorMuted()
	{
		return GameUiHelper.palette3Color(colorIndex);
	}

	@Override public int colorDivider()
	{
		// As an ARGB colour int, 0 is fully transparent.
		return 0;
	}
}
