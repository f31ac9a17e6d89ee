/*
 * Overrides only smoothScrollToPosition, so that every smooth scroll uses a LinearSmoothScroller
 * whose speed per pixel comes from MILLIS_PER_INCH and the screen density.
 */
package words2.gui.android.activity.gameover.results;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scrolls are a few times faster than the default.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds to travel one inch. Divided by the screen's dots per inch it gives milliseconds
     * per pixel: at 320 dpi that is 8 / 320 = 0.025 ms, so 1000 pixels take about 25 ms.
     */
    private static final float MILLIS_PER_INCH = 8f;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
