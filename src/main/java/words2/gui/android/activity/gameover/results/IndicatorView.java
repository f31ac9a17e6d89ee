/*
 * Draws a vertical bar across the middle three fifths of the view's width. show sets the colour
 * and the caps, and clear hides the bar; both ask for a redraw, and onDraw paints nothing until
 * show has been called.
 */
package words2.gui.android.activity.gameover.results;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One player's mark on a word row: a bar in the player's colour, rounded where a run of found
 * words starts or ends.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean shown;
    private boolean startCap;
    private boolean endCap;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        shown = false;
        invalidate();
    }

    public void show(int color, boolean startCap, boolean endCap) {
        paint.setColor(color);
        this.startCap = startCap;
        this.endCap = endCap;
        shown = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shown) {
            return;
        }
        // The radius is half the view's width. A capped end is pulled in by half that radius,
        // while an uncapped end runs to the view's edge so that bars in neighbouring rows meet.
        // For a width of 20 the radius is 10, a start cap begins at top 5, and the bar spans x 4
        // to 16.
        float radius = getWidth() / 2f;
        float top = startCap ? radius / 2 : 0;
        float bottom = endCap ? getHeight() - radius / 2 : getHeight();
        bounds.set(getWidth() * 0.2f, top, getWidth() * 0.8f, bottom);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // The plain rectangle covers the rounded corner along the first radius of an uncapped end,
        // which leaves that end square.
        if (!startCap) {
            canvas.drawRect(bounds.left, top, bounds.right, top + radius, paint);
        }
        if (!endCap) {
            canvas.drawRect(bounds.left, bottom - radius, bounds.right, bottom, paint);
        }
    }
}
