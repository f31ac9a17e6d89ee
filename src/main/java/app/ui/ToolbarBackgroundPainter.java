/*
 * Paints the base background with the same fixed hue, saturation, brightness and low alpha for
 * every tile. It leaves colors unadjusted and draws no vignette.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;

public class ToolbarBackgroundPainter extends BaseBackgroundRenderer {
    @Override
    protected float getHue(Tile tile) {
        return 0;
    }

    @Override
    protected float getAlpha(Tile tile) {
        return 0.09f;
    }

    @Override
    protected int adjustColor(float hue, int color) {
        return color;
    }

    @Override
    protected float getSaturation(Tile tile) {
        return 0;
    }

    @Override
    protected float getBrightness(Tile tile) {
        return 0.265f;
    }

    @Override
    protected void drawVignette(Context context, Canvas c) {
        // nop
    }
}
