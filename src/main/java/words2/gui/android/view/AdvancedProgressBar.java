/*
 * A progress spinner that stays visible as long as at least one show call has no matching hide. It
 * keeps a count of open show calls, hides itself only when that count reaches zero, and lets
 * hideAll clear every pending show at once. It starts invisible and is tinted with the progress
 * bar colour resource.
 */
package words2.gui.android.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import words2.gui.android.R;

public class AdvancedProgressBar extends ProgressBar {
    private int showCount = 0;

    public AdvancedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        setVisibility(View.INVISIBLE);
        getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress_bar_color), PorterDuff.Mode.SRC_IN);
    }

    public void hide() {
        showCount--;
        // Clamping at zero keeps an extra hide from driving the count negative. Without it, the
        // next show would need more than one hide before the spinner disappears.
        if(showCount <= 0) {
            showCount = 0;
            setVisibility(View.INVISIBLE);
        }
    }

    public void hideAll() {
        showCount = 0;
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        showCount++;
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        getLayoutParams().height = 100;
        super.onAttachedToWindow();
    }
}
