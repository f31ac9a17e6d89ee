/*
 * Custom view that draws a filled, anti-aliased circle in the color last set, or nothing while the
 * color is 0; each call to set repaints it.
 */
package words2.gui.android.activity.gameover.overall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OverallPlayerIndicatorView extends View {

    private Paint paint;
    private int   color;

    public OverallPlayerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ensurePaint() {
        if (paint != null) {
            return;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void reset() {
        set(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensurePaint();

        if (color == 0) {
            return;
        }

        paint.setColor(color);
        // Integer division halves the width before conversion, so a 25-pixel-wide view gets
        // x-center and radius 12. The circle spans the width, and the view's height only sets the
        // vertical center.
        float halfWidth = getWidth() / 2;
        canvas.drawCircle(halfWidth, getHeight() / 2f, halfWidth, paint);
    }

    public void set(int color) {
        this.color = color;
        invalidate();
    }


}
