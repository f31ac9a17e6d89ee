/*
 * Contract for drawing a background onto a canvas around a vertical center value.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;

public interface BackgroundGenerator {
    void draw(Context context, Canvas canvas, Float centerY);
}
