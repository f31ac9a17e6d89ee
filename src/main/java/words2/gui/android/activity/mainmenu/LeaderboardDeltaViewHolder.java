/*
 * Leaderboard row that compares an item with an earlier rank and score, built on
 * LeaderboardViewHolder's binding. bind recolors the text, hides the values, and writes the rank
 * difference and a score difference whose form depends on the leaderboard type. It then either
 * animates once or restores full opacity. Animation is skipped when prevPosition is 0 or when
 * neither rank nor score changed. As a PinnedRowsLayer.RowBinder, it also supplies its own
 * background color and ripple through attach and getBackgroundColor.
 */
package words2.gui.android.activity.mainmenu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GameUiHelper;

import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.gui.android.R;
import words2.gui.android.view.PinnedRowsLayer;

class LeaderboardDeltaViewHolder extends LeaderboardViewHolder implements PinnedRowsLayer.RowBinder {
    private final long prevPosition;
    private final float prevScore;
    /**
     * Exact change to show on boards other than SCORE; when it is null, the change is computed
     * from the current value and prevScore.
     */
    private final Double scoreDelta;
    private final TextView prevPositionView;
    private final TextView prevScoreView;
    private final TextView positionDiffView;
    private final TextView scoreDiffView;
    /**
     * Each animation phase lasts durationMs; holdMs is the pause between the label's entry and its
     * exit.
     */
    private final long durationMs = 1000L;
    private final long holdMs = 1000;
    private boolean animateOnBind;

    LeaderboardDeltaViewHolder(
        final MainMenuActivity activity,
        final View view,
        final long prevPosition,
        final float prevScore,
        final Double scoreDelta,
        final boolean animate
    ) {
        super(activity, view);
        this.positionDiffView = view.findViewById(R.id.positionDiffTextView);
        this.scoreDiffView = view.findViewById(R.id.scoreDiffTextView);
        this.prevPositionView = view.findViewById(R.id.prevPositionTextView);
        this.prevScoreView = view.findViewById(R.id.prevScoreTextView);
        this.prevPosition = prevPosition;
        this.prevScore = prevScore;
        this.scoreDelta = scoreDelta;
        this.animateOnBind = animate;
        if (this.prevPosition == 0) {
            this.animateOnBind = false;
        }
    }

    private void animateIn() {
        startAnimations();
    }

    private void startAnimations() {
        animateViews(positionDiffView, 0L, positionText);
        // The score column runs the same sequence 600 ms after the position column.
        animateViews(scoreDiffView, 600L, scoreText);
    }

    /**
     * With a startDelay of 0, the label enters from half a row below over 0–1000 ms and leaves
     * over 2000–3000 ms, and the real value falls in from half a row above starting at 2000 ms.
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


        // The set's duration replaces each child's duration while their start delays stay, and the
        // overshoot interpolator makes the slides pass their end point before settling.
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

        AnimatorSet animSetYXPositionRise2 = new AnimatorSet();
        animSetYXPositionRise2.setInterpolator(new OvershootInterpolator());
        animSetYXPositionRise2.setDuration(durationMs).setStartDelay(startDelay + durationMs + holdMs);
        animSetYXPositionRise2.playTogether(translateDown2, risingAlpha2);
        animSetYXPositionRise2.start();
    }

    /**
     * Three colors: values within 0.01 of zero are neutral, values above are positive and values
     * below are negative; for integer input only 0 counts as neutral.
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
     * Uses the same 0.01 tolerance as diffColor, so 0.004 shows "=" while 0.25 shows "▲ " followed
     * by the formatted 0.25.
     */
    private String formatFloatDiff(final float diff) {
        final String sDiff = GameUiHelper.formatDecimal(Math.abs(diff));

        final String result;
        if (Math.abs(diff) < 0.01) {
            result = "=";
        } else if (diff > 0) {
            result = "▲ " + sDiff;
        } else {
            result = "▼ " + sDiff;
        }
        return result;
    }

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

    private int rowHeight() {
        return activity.getResources().getDimensionPixelSize(R.dimen.main_activity_row_height);
    }

    private void resetAlpha() {
        positionText.setAlpha(1.f);
        scoreText.setAlpha(1.f);
    }

    /**
     * Paints the row container with getBackgroundColor and gives backgroundView the ripple
     * drawable.
     */
    @Override
    public void attach(RecyclerView parent) {
        rowContainer.setBackgroundColor(getBackgroundColor());
        backgroundView.setBackgroundResource(R.drawable.ripple_blue);
    }

    @Override
    public int getBackgroundColor() {
        return 0xFF757575;
    }

    @Override
    void bind(final LeaderboardItemDto leaderboardItemDto, LeaderboardTypeDto type, final int rowsFromGap) {
        super.bind(leaderboardItemDto, type, rowsFromGap);

        positionText.setTextColor(0xFFFAFAFA);
        TextViewCompat.setCompoundDrawableTintList(positionText, GameUiHelper.getColorStateList(0xFFFAFAFA));
        playerNameText.setTextColor(0xFFFAFAFA);
        scoreText.setTextColor(0xFFFAFAFA);
        positionText.setAlpha(0.0f);
        scoreText.setAlpha(0.0f);

        // Negated because a lower rank number is better: moving from rank 7 to rank 4 gives 4 - 7
        // = -3, shown as "▲ 3" in the positive color.
        final long positionDiff = leaderboardItemDto.getPosition() - prevPosition;
        positionDiffView.setAlpha(0.0f);
        positionDiffView.setTextColor(diffColor(-positionDiff));
        positionDiffView.setText(formatLongDiff(-positionDiff));
        prevPositionView.setText(String.valueOf(prevPosition));

        scoreDiffView.setAlpha(0.0f);
        if (type == LeaderboardTypeDto.SCORE) {
            // SCORE boards compare whole numbers: a value of 120 against a prevScore of 100.0
            // gives 20, shown as "▲ 20", and the previous score is printed without decimals.
            final int scoreDiff = (int) (leaderboardItemDto.longValue() - prevScore);
            scoreDiffView.setTextColor(diffColor(scoreDiff));
            scoreDiffView.setText(formatIntDiff(scoreDiff));
            prevScoreView.setText(String.valueOf((int)prevScore));
            // Neither rank nor score changed, so there is nothing to animate.
            if (positionDiff == 0 && scoreDiff == 0) {
                animateOnBind = false;
            }

        } else {
            final float scoreDiff;
            if (scoreDelta == null) {
                // no delta given: derive it from the current value,
                // which is not exact because of float rounding
                scoreDiff = (float) (leaderboardItemDto.getValue() - prevScore);
            } else {
                scoreDiff = scoreDelta.floatValue();
            }
            scoreDiffView.setTextColor(diffColor(scoreDiff));
            scoreDiffView.setText(formatFloatDiff(scoreDiff));
            prevScoreView.setText(GameUiHelper.formatDecimal(prevScore));
            // Differences under 0.01 count as no change, matching the "=" that formatFloatDiff
            // shows.
            if (positionDiff == 0 && Math.abs(scoreDiff) < 0.01) {
                animateOnBind = false;
            }
        }

        if (animateOnBind) {
            animateIn();
            // Cleared so recycled rebinds show the row without replaying the animation.
            animateOnBind = false;
        } else {
            resetAlpha();
        }
    }
}
