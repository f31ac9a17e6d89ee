/*
 * Contract for drawing one frame onto a canvas from start and current times in nanoseconds.
 */
package app.ui;

import android.graphics.Canvas;

public interface FrameRenderer {
    void renderFrame(long startTimeInNanos, long timeInNanos, Canvas canvas);
}
