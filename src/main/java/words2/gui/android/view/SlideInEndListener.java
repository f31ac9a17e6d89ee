package words2.gui.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the layer's slideInPending flag when the bottom overlay's slide-in animation ends, so
 * scroll events refresh the overlays again.
 */
class SlideInEndListener extends AnimatorListenerAdapter {
    final PinnedRowsLayer layout;

    SlideInEndListener(PinnedRowsLayer layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.slideInPending = false;
    }
}
