/*
 * Adds a dark fade along the left and right edges to the base background renderer, and derives
 * each tile's brightness from its color index and horizontal position. drawVignette paints both
 * strips using the width and height fields inherited from the base class.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public abstract class EdgeFadeRenderer extends BaseBackgroundRenderer {
    @Override
    protected void drawVignette(Context context, Canvas c) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The left strip covers the first 15% of the width and fades the same color from nearly
        // opaque to fully transparent. The right strip below covers 75% to 100% of the width with
        // the colors reversed. Null positions spread the three colors evenly.
        p.setShader(new LinearGradient(
                0,
                0,
                width * 0.15f,
                0,
                new int[]{0xF0212121, 0xA0212121, 0x00212121},
                null,
                Shader.TileMode.CLAMP
        ));

        c.drawRect(0, 0, width * 0.15f, height, p);

        p.setShader(new LinearGradient(
                width * 0.75f,
                0,
                width,
                0,
                new int[]{0x00212121, 0xA0212121, 0xF0212121},
                null,
                Shader.TileMode.CLAMP
        ));

        c.drawRect(width * 0.75f, 0, width, height, p);
    }

    @Override
    protected float getBrightness(Tile tile) {
        // Brightness rises with distance from colorIndex * 0.33 and is divided by colorIndex. For
        // colorIndex 3 and x 0.5, the distance is 0.49 and the result is 0.3 + 0.735 / 3 = 0.545.
        float distance = Math.abs(tile.colorIndex * 0.33f - tile.x);
        return 0.3f + (distance * 1.5f) / tile.colorIndex;
    }

    @Override
    protected float getSaturation(Tile tile) {
        throw new AbstractMethodError();
    }
}
