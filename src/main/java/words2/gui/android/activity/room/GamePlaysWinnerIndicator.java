/*
 * Draws one horizontal band per entry in the winners list, stacked top to bottom with equal
 * heights. Each band is colored by GameUiHelper.palette1Color of its value, and nothing is drawn
 * until setWinners has been called.
 */
package words2.gui.android.activity.room;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import app.ui.GameUiHelper;

public class GamePlaysWinnerIndicator extends View {
    private List<Integer> winners;
    private Paint paint;

    public GamePlaysWinnerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // paint stays null until setWinners runs, so this check also keeps onDraw from reading
        // winners before it is set.
        if(paint==null) return;
        // Each band is the view height divided by the entry count: a 300-pixel view with 3 winners
        // gets 100-pixel bands.
        final float topFactor = (float) getHeight() / winners.size();
        for(int i=0; i<winners.size(); ++i) {
            int position = winners.get(i);
            paint.setColor(GameUiHelper.palette1Color(position));
            canvas.drawRect(0, i*topFactor, getWidth(), (i+1)*topFactor, paint);
        }
    }

    public void setWinners(List<Integer> winners) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.winners = winners;
        // invalidate asks for a redraw, so the new list is shown.
        invalidate();
    }
}
