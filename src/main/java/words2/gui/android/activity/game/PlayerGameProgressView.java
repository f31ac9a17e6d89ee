/*
 * Draws a horizontal pill-shaped bar: a full-width track in the remaining colour and, over it, a
 * fill whose width is the current fraction of the view's width. reset sets the maximum and the
 * colours, and setValue turns a score into that fraction, either at once or through an
 * ObjectAnimator. The animator reaches the percentage property by reflection through the public
 * getter and setter, which @Keep preserves. Each change goes through setPercentage, which calls
 * invalidate so that onDraw repaints.
 */
package words2.gui.android.activity.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

// Вьюха с прогрессом - заполнет себя на долю успешности
public class PlayerGameProgressView extends View{

    private int total;
    private float percentage;
    private RectF bounds;
    private Paint paint;
    private int fillColor;
    private int backColor;

    public PlayerGameProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerGameProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Created lazily on the first draw; the colour set here is replaced before each drawRoundRect
     * anyway.
     */
    private void initPaint(){
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
    }

    void reset(int total, int progressColor, int remainColor){
        this.total = total;
        // Only clears the stored fraction; nothing is redrawn until setValue or setPercentage
        // runs.
        percentage = 0;
        fillColor = progressColor;
        backColor = remainColor;
    }

    void setValue(int value, boolean withAnimation){
        // Example: value 30 with total 120 gives 0.25.
        float newPercentage = (float)value / total;
        if(withAnimation){
            // Animates from the fraction currently stored to the new one over 600 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "percentage",
                    percentage, newPercentage);
            animator.setDuration(600);
            animator.start();
        }
        else{
            setPercentage(newPercentage);
        }
    }

    @SuppressWarnings("unused")
    @Keep
    public float getPercentage(){
        return percentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(paint == null){
            initPaint();
        }

        bounds.set(0, 0, getWidth(), getHeight());
        // Using half the height as the corner radius turns both ends into semicircles.
        final float radius =  bounds.height() / 2;
        paint.setColor(backColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        paint.setColor(fillColor);
        // Example: width 200 and fraction 0.25 fill the first 50 pixels.
        bounds.set(0, 0, (int)(getWidth() * percentage), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }
}
