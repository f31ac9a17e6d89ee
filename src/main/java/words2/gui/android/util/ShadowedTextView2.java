/*
 * Draws the view's text itself instead of through TextView rendering. It paints a blurred,
 * thickened copy in the shadow color, then a plain filled copy on top. Both are centred
 * vertically, centred horizontally when the text alignment is center, and otherwise start at x =
 * 0. The paints copy the view's text size, typeface and default text color at construction and
 * again whenever setTextSize runs.
 */
package words2.gui.android.util;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class ShadowedTextView2 extends AppCompatTextView {

	protected Paint shadowPaint;

	protected BlurMaskFilter blurMaskFilter;

	protected Paint textPaint;

	private final Rect textBounds = new Rect();

	public ShadowedTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	protected Paint createPaint(int color, Style style) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(getTextSize());
		p.setTextAlign(Paint.Align.LEFT);
		p.setColor(color);
		p.setStyle(style);
		p.setTypeface(getTypeface());
		return p;
	}

	protected void initPaints() {
		shadowPaint = createPaint(getShadowColor(), Style.FILL_AND_STROKE);
		// getDefaultColor ignores state, so pressed or disabled text colors are not used.
		textPaint = createPaint(getTextColors().getDefaultColor(), Style.FILL);
		blurMaskFilter = null;
	}

	@Override
	public void draw(Canvas canvas) {
		final String str = getText().toString();

		// Blur and stroke width are built on first draw and kept; initPaints resets the filter, so a
		// size change rebuilds them.
		if (blurMaskFilter == null) {
			// The stroke width is a third of the text size, with at least 8 px: size 48 gives 16,
			// while size 12 gives 4, which is raised to 8. The blur radius uses the same third but
			// has no minimum.
			shadowPaint.setStrokeWidth(Math.max(8, getTextSize() / 3));
			blurMaskFilter = new BlurMaskFilter(getTextSize() / 3,
					BlurMaskFilter.Blur.NORMAL);
			shadowPaint.setMaskFilter(blurMaskFilter);
		}
		// Measured on every draw, so changed text is centred by its own bounds.
		textPaint.getTextBounds(str, 0, str.length(), textBounds);

		float left = 0;

		if (getTextAlignment() == TextView.TEXT_ALIGNMENT_CENTER) {
			left = getWidth() / 2.0F - textBounds.width() / 2.0F;
		}

		// A shadow color of 0 (fully transparent) skips the shadow pass.
		if (getShadowColor() != 0) {
			shadowPaint.setColor(getShadowColor());
			// The baseline sits half the text height below the middle: a view 100 px high with
			// bounds 30 px high draws at y = 65.
			canvas.drawText(str, left, getHeight() / 2.0F + textBounds.height() / 2.0F,
					shadowPaint);
		}

		canvas.drawText(str, left, getHeight() / 2.0F + textBounds.height() / 2.0F,
				textPaint);
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		initPaints();
	}

}
