/*
 * A ViewPager whose swipe paging can be switched off. While disabled, it neither intercepts nor
 * consumes touch events and returns false, so the events stay with its children. setSwipeEnabled
 * turns paging back on.
 */
package words2.gui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DisableableViewPager extends ViewPager {
    private boolean swipeEnabled = true;

	public DisableableViewPager(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(swipeEnabled)
            return super.onInterceptTouchEvent(ev);
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(swipeEnabled)
            return super.onTouchEvent(ev);
		return false;
	}

	public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
}
