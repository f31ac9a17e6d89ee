/*
 * Draws the startup background once into an offscreen bitmap the size of the view, then copies
 * that bitmap on every later draw. The first onDraw creates the buffers and has
 * ToolbarBackgroundPainter paint into them, passing a title height summed from three dimension
 * resources. That painting is timed with PerformanceTrace.
 */
package words2.gui.android.activity.startup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import perf.PerformanceTrace;

import app.ui.ToolbarBackgroundPainter;

import words2.gui.android.R;

public class StartupBackgroundView extends View {
    protected Bitmap backgroundBitmap;
    private Canvas backgroundCanvas;

    private boolean isDirty = false;

    public StartupBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initBackgroundBuffers() {
        // Sized from the view at its first draw; the buffer is not rebuilt if the view later
        // changes size.
        backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        backgroundCanvas = new Canvas(backgroundBitmap);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (backgroundBitmap == null) {
            initBackgroundBuffers();
            // The title height is margin plus text size plus padding; for example, 24 + 40 + 8 px
            // gives 72.
            float titleHeight = (
                    getResources().getDimensionPixelSize(R.dimen.startup_title_margin_top) + getResources().getDimensionPixelSize(R.dimen.startup_title_text_size) + getResources().getDimensionPixelSize(R.dimen.startup_title_padding)
            );

            PerformanceTrace.start();
            new ToolbarBackgroundPainter().draw(getContext(), backgroundCanvas, titleHeight);
            PerformanceTrace.end("Bitmap gen");
        }
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
    }
}
