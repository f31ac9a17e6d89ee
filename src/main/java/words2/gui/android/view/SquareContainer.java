/*
 * Measures itself with the width spec given as the height spec too, so the frame is as high as its
 * width allows.
 */
package words2.gui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container as high as it is wide.
 */
public class SquareContainer extends FrameLayout {
    public SquareContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
