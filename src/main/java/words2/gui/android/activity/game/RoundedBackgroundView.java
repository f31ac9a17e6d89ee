package words2.gui.android.activity.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text cell drawn on a rounded rectangle of its paint colour.
 */
public class RoundedBackgroundView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RoundedBackgroundView(Context context) {
        super(context);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = getHeight() * 0.06f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = Math.min(bounds.width(), bounds.height()) * 0.2f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        super.onDraw(canvas);
    }
}
