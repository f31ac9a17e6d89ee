/*
 * Row for the current player in the friend ranking, built on FriendViewHolder's binding, which it
 * recolors and can animate to show a rank change. bind hides the position and score texts, writes
 * the signed rank difference against prevPosition, then either runs the animation or restores full
 * opacity. The animation slides a difference label in and out, then drops the real value into
 * place, with the score column trailing the position column by 600 ms. animateOnBind is the only
 * mutable state and is cleared after the first animated bind, so later rebinds show the row
 * statically.
 */
package words2.gui.android.activity.mainmenu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.ui.GameUiHelper;

import words2.common.dto.FriendDto;
import words2.gui.android.R;

class CurrentPlayerViewHolder extends FriendViewHolder {
    private final long prevPosition;
    private final float prevScore;
    private final Double scoreDelta;
    private final TextView prevPositionView;
    private final TextView prevScoreView;
    private final TextView positionDiffView;
    private final TextView scoreDiffView;
    /**
     * These timings apply to every animator: each phase lasts durationMs, and the difference label
     * stays fully visible for holdMs before leaving.
     */
    private final long durationMs = 1000L;
    private final long holdMs = 1000;
    private boolean animateOnBind;

    CurrentPlayerViewHolder(
        final MainMenuActivity activity,
        final View view,
        final long prevPosition,
        final float prevScore,
        final Double scoreDelta,
        final boolean animate
    ) {
        super(activity, view);
        GameUiHelper.styleRow(rowContainer, 0xFF757575);
        this.positionDiffView = view.findViewById(R.id.positionDiffTextView);
        this.scoreDiffView = view.findViewById(R.id.scoreDiffTextView);
        this.prevPositionView = view.findViewById(R.id.prevPositionTextView);
        this.prevScoreView = view.findViewById(R.id.prevScoreTextView);
        this.prevPosition = prevPosition;
        this.prevScore = prevScore;
        this.scoreDelta = scoreDelta;
        this.animateOnBind = animate;
        // A prevPosition of 0 switches animation off even when animate is true.
        if (this.prevPosition == 0) {
            this.animateOnBind = false;
        }
    }

    private void animateIn() {
        startAnimations();
    }

    private void startAnimations() {
        animateViews(positionDiffView, 0L, positionText);
        animateViews(scoreDiffView, 600L, scoreText);
    }

    /**
     * With a startDelay of 0, the label rises from half a row below and fades in over 0–1000 ms,
     * then fades out and sinks back over 2000–3000 ms, while the real value falls from half a row
     * above from 2000 ms on.
     */
    private void animateViews(final View diffView, final long startDelay, final View scoreView) {
        ObjectAnimator diffViewTranslate = ObjectAnimator.ofFloat(diffView,
                View.TRANSLATION_Y,
                rowHeight() / 2.f,
                0).setDuration(durationMs);
        ObjectAnimator diffViewAlpha = ObjectAnimator.ofFloat(diffView,
                View.ALPHA,
                0f,
                1f).setDuration(durationMs);
        ObjectAnimator positionRisingAlpha2 = ObjectAnimator.ofFloat(diffView,
                View.ALPHA,
                1f,
                0f).setDuration(durationMs);
        positionRisingAlpha2.setStartDelay(durationMs + holdMs);
        ObjectAnimator translateDown = ObjectAnimator.ofFloat(diffView,
                View.TRANSLATION_Y,
                0,
                rowHeight() / 2.f).setDuration(durationMs);
        translateDown.setStartDelay(durationMs + holdMs);


        // The set's duration replaces each child's duration, but each child keeps its own start
        // delay, so the exit pair still begins 2000 ms in; the overshoot interpolator applies to
        // all four.
        AnimatorSet animSetYXPositionRise = new AnimatorSet();
        animSetYXPositionRise.setInterpolator(new OvershootInterpolator());
        animSetYXPositionRise.setDuration(durationMs).setStartDelay(startDelay);
        animSetYXPositionRise.playTogether(diffViewTranslate, diffViewAlpha, translateDown, positionRisingAlpha2);
        animSetYXPositionRise.start();

        ObjectAnimator translateDown2 = ObjectAnimator.ofFloat(scoreView,
                View.TRANSLATION_Y,
                -rowHeight() / 2.f,
                0).setDuration(durationMs);
        ObjectAnimator risingAlpha2 = ObjectAnimator.ofFloat(scoreView,
                View.ALPHA,
                0f,
                1f).setDuration(durationMs);

        // Delayed until the label starts leaving, so the value appears as the difference
        // disappears.
        AnimatorSet animSetYXPositionRise2 = new AnimatorSet();
        animSetYXPositionRise2.setInterpolator(new OvershootInterpolator());
        animSetYXPositionRise2.setDuration(durationMs).setStartDelay(startDelay + durationMs + holdMs);
        animSetYXPositionRise2.playTogether(translateDown2, risingAlpha2);
        animSetYXPositionRise2.start();
    }

    /**
     * Picks one of three colors: values within 0.01 of zero get the neutral one, and positive and
     * negative values each get their own.
     */
    private int diffColor(final float diff) {
        final int result;
        if (Math.abs(diff) < 0.01) {
            result = 0xFFBDBDBD;
        } else if (diff > 0) {
            result = 0xFF66BB6A;
        } else {
            result = 0xFFEF5350;
        }
        return result;
    }

    /**
     * Example: 2 gives "▲ 2", -3 gives "▼ 3", and 0 gives "=".
     */
    private String formatIntDiff(final int diff) {
        final String sDiff = String.valueOf(Math.abs(diff));

        final String result;
        if (diff == 0) {
            result = "=";
        } else if (diff > 0) {
            result = "▲ " + sDiff;
        } else {
            result = "▼ " + sDiff;
        }
        return result;
    }

    private String formatLongDiff(final long diff) {
        return formatIntDiff((int) diff);
    }

    /**
     * Row height in pixels, read from resources on each call; half of it is the slide distance.
     */
    private int rowHeight() {
        return activity.getResources().getDimensionPixelSize(R.dimen.main_activity_row_height);
    }

    private void resetAlpha() {
        positionText.setAlpha(1.f);
        scoreText.setAlpha(1.f);
    }

    @Override
    void bind(int position, FriendDto friend) {
        super.bind(position, friend);

        positionText.setTextColor(0xFFFAFAFA);
        TextViewCompat.setCompoundDrawableTintList(positionText, GameUiHelper.getColorStateList(0xFFFAFAFA));
        playerNameText.setTextColor(0xFFFAFAFA);
        scoreText.setTextColor(0xFFFAFAFA);
        // Both value texts start invisible so the animation can fade them in; resetAlpha restores
        // them when no animation runs.
        positionText.setAlpha(0.0f);
        scoreText.setAlpha(0.0f);

        // Negated because a smaller rank number is better: moving from rank 5 to rank 3 gives 3 -
        // 5 = -2, shown as "▲ 2" in the positive color.
        final long positionDiff = position - prevPosition;
        positionDiffView.setAlpha(0.0f);
        positionDiffView.setTextColor(diffColor(-positionDiff));
        positionDiffView.setText(formatLongDiff(-positionDiff));
        prevPositionView.setText(String.valueOf(prevPosition));

        scoreDiffView.setAlpha(0.0f);

        if (animateOnBind) {
            animateIn();
            // Cleared so later rebinds of this holder do not replay the animation.
            animateOnBind = false;
        } else {
            resetAlpha();
        }
    }
}
