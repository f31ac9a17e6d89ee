/*
 * Plays a 200 ms flip on a view. For the first 100 ms it turns to 45 degrees, shrinks to two
 * thirds and fades out; over the next 100 ms it returns from -45 degrees to its normal angle, size
 * and opacity. All eight animators run in one set, and the return half is delayed rather than
 * sequenced. The callback passed in fires when the first half ends, while the view is invisible,
 * so content changed there shows up during the fade-in.
 */
package words2.gui.android.activity.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Поворачивает, уменьшает и скрывает view, а потом возвращает её в исходное состояние.
 */
public class RotateFadeAnimator {

    private final AnimatorSet animatorSet;
    private final Runnable onEnd;

    RotateFadeAnimator(View view, Runnable onEnd) {
        this.onEnd = onEnd;

        Animator rotatieAnimator1 = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 45).setDuration(100);
        Animator scaleAnimator11 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.66f).setDuration(100);
        Animator scaleAnimator12 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.66f).setDuration(100);
        Animator alphaAnimator1 = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(100);
        // Attached to the rotation animator only, so onEnd runs once per play, at the 100 ms mark.
        rotatieAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });

        // Starting at -45 rather than 45 makes the view seem to keep turning in the same
        // direction.
        Animator rotatieAnimator2 = ObjectAnimator.ofFloat(view, View.ROTATION, -45, 0).setDuration(100);
        rotatieAnimator2.setStartDelay(100);
        Animator scaleAnimator21 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.66f, 1f).setDuration(100);
        scaleAnimator21.setStartDelay(100);
        Animator scaleAnimator22 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.66f, 1f).setDuration(100);
        scaleAnimator22.setStartDelay(100);
        Animator alphaAnimator2 = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(100);
        alphaAnimator2.setStartDelay(100);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(rotatieAnimator1, scaleAnimator11, scaleAnimator12, alphaAnimator1, rotatieAnimator2, scaleAnimator21, scaleAnimator22, alphaAnimator2);
    }

    @SuppressWarnings("WeakerAccess")
    void start(){
        // A call made while the set is playing is ignored, so overlapping calls cannot fire the
        // callback twice.
        if(!animatorSet.isRunning()){
            animatorSet.start();
        }
    }
}
