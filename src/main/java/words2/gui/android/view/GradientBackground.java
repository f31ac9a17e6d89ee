/*
 * Gives the shared tile background renderer its colours: a blue-range hue that shifts with each
 * tile's vertical position plus random jitter, with fixed saturation, brightness and alpha. It
 * also darkens the whole area with a vertical vignette.
 */
package words2.gui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import app.util.RandomProvider;

import app.ui.BaseBackgroundRenderer;

public class GradientBackground extends BaseBackgroundRenderer {
    @Override
    protected void drawVignette(Context ctx, Canvas canvas) {
        // The gradient runs from fully transparent at y = 0 to black with alpha 0xC0 at the bottom
        // edge.
        Shader gradient = new LinearGradient(0, 0, 0, height, 0x0, 0xC0000000, Shader.TileMode.REPEAT);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(gradient);
        canvas.drawRect(0, 0, width, height, p);
    }

    @Override
    protected float getHue(Tile tile) {
        // Starts at hue 202, adds a share of 20 that grows with the tile's y position, then
        // subtracts a random 0 to 19. At y = 0 this gives a hue between 183 and 202.
        return 202 + tile.y / height * 20 - (RandomProvider.getRandom().nextInt(20));
    }

    @Override
    protected float getSaturation(Tile tile) {
        return 0.89f;
    }

    @Override
    protected float getBrightness(Tile tile) {
        return 0.72f;
    }

    @Override
    protected float getAlpha(Tile tile) {
        return 0.8F;
    }
}
