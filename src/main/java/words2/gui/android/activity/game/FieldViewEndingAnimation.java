/*
 * Base for an end-of-game effect drawn over the field cell by cell. start animates the percentage
 * property from its current value to getTargetPercentage over getDuration with a linear curve.
 * Each change invalidates the view, and draw skips all work while the percentage is zero or below;
 * otherwise it passes the row-major cell index to the subclass's onDraw.
 */
package words2.gui.android.activity.game;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

public abstract class FieldViewEndingAnimation {
	protected final int columns;
	private final View view;
	private float percentage;
	private ObjectAnimator animator;

	public FieldViewEndingAnimation(View view, int columns) {
		this.view = view;
		this.columns = columns;
	}

	public void draw(Canvas canvas, float processedCellSize, int col, int row) {
		if (percentage <= 0) {
			return;
		}

		int index = indexOf(col, row);
		onDraw(canvas, processedCellSize, col, row, index);
	}

	public void cancel() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	/**
	 * Row-major index: with 5 columns, cell (col 2, row 3) gets 3 * 5 + 2 = 17.
	 */
	public int indexOf(int col, int row) {
		return row * columns + col;
	}

	/**
	 * Kept through shrinking because ObjectAnimator reaches this getter and setter by the property
	 * name "percentage" through reflection.
	 */
	@Keep
	public float getPercentage() {
		return percentage;
	}

	@Keep
	public void setPercentage(float percentage) {
		this.percentage = percentage;
		view.invalidate();
	}

	public abstract float getTargetPercentage();

	public abstract long getDuration();

	protected abstract void onDraw(Canvas canvas, float processedCellSize, int col, int row, int index);

	public void start() {
		animator = ObjectAnimator.ofFloat(this, "percentage", getTargetPercentage());
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(getDuration());
		animator.start();
	}
}
