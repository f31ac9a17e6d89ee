/*
 * Lets the drawer react only to touches at or below the top of the game field, or to any touch
 * while the start drawer is open, so touches above the field never drag the drawer. The field's
 * screen top is measured on the first touch and cached.
 */
package words2.gui.android.activity.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import words2.gui.android.R;

public class GameDrawerLayout extends DrawerLayout {

	/**
	 * -1 means not yet measured; once measured it is never recomputed, so a later move of the
	 * field is not picked up.
	 */
	private int fieldTop = -1;

	public GameDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isTouchInField(MotionEvent ev) {
		if (fieldTop == -1) {
			int[] location = new int[2];
			findViewById(R.id.fieldView).getLocationOnScreen(location);
			fieldTop = location[1];
		}
		return isDrawerOpen(GravityCompat.START) || ev.getY() >= fieldTop;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isTouchInField(ev)) {
			// A NullPointerException from the superclass is reported as "not intercepted", so the
			// touch passes on to the children.
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (NullPointerException ex) {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return isTouchInField(event) && super.onTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			return false;
		}
	}
}
