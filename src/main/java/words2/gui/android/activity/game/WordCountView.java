/*
 * Shows, for word lengths 2 to 8 (8 meaning 8 or longer), a fixed label row and a row of counts of
 * words still left. updateCounts derives the counts from two word sets and dims the empty slots.
 * setHighlight only stores flags and resets colours, so its showTimesSign takes effect at the next
 * updateCounts. startAnimation drives setPercentage for 30 seconds, making the counts bob and
 * pulse in a wave across the slots. The counters are built in onFinishInflate, which must run
 * before the other methods touch them.
 */
package words2.gui.android.activity.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import java.util.Set;

import app.graphics.ColorBlender;
import words2.gui.android.R;

public class WordCountView extends LinearLayout{

    /**
     * Indexed directly by word length; slots 0 and 1 stay empty, and slot 8 collects all longer
     * words.
     */
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    protected TextView[] upperCounters = new TextView[9];
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    protected TextView[] lowerCounters = new TextView[9];
    protected int count;
    protected boolean showTimesSign;

    /**
     * Set after the first draw, when the counter widths are known.
     */
    private boolean measured = false;
    private final Rect textBounds = new Rect();

    @SuppressWarnings("unused")
    private float percentage; // для анимации

    public WordCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    private void shrinkWideCounts(){
        // Each count is measured at natural width on a copied paint, so the counter's current
        // squeeze does not affect the test; text filling 90% or more of the slot is compressed to
        // 80%.
        for (int index = 2; index <= 8; index++) {
            final TextView counter = lowerCounters[index];
            final Paint paint = new Paint(counter.getPaint());
            paint.setTextScaleX(1);
            String text = counter.getText().toString();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            if (textBounds.width() >= counter.getWidth() * 0.9f) {
                counter.setTextScaleX(0.8f);
            } else {
                counter.setTextScaleX(1f);
            }
        }
    }

    public void setHighlight(int count, boolean showTimesSign) {
        this.count = count;
        this.showTimesSign = showTimesSign;
        resetColors();
    }

    public void startAnimation() {
        final float MAX_ANGLE = 10;
        // Runs linearly from 0 to 10 over 30 seconds, so the base angle in setPercentage,
        // percentage times 20, grows by about 6.7 radians per second.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "percentage", 0f, MAX_ANGLE);
        animator.setInterpolator(new LinearInterpolator());

        // total amount of time that will take the animation to play.
        animator.setDuration(30 * 1000);
        animator.start();
    }

    @SuppressWarnings("WeakerAccess")
    protected void resetColors() {
        for (int index = 2; index <= 8; index++) {
            upperCounters[index].setTextColor(0xffe0e0e0);
            lowerCounters[index].setTextColor(0xfffafafa);
        }
    }

    // Обновляет вьюху, основываясь на количестве слов в игровых фишках
    // и на количестве выделенных слов
    public void updateCounts(final Set<String> tileWords, final Set<String> selectedWords) {
        Integer[] counts = new Integer[9];
        for (String tileWord : tileWords) {
            // Tile words are bucketed by their first two characters read as a number, not by their
            // length: a word starting "05" goes to slot 5, and one starting "12" goes to slot 8.
            int index = Math.min(Integer.parseInt(tileWord.substring(0, 2)), 8);
            if (counts[index] == null) {
                counts[index] = 1;
            }
            else {
                counts[index]++;
            }
        }

        // Selected words are bucketed by their actual length, capped at 8, and taken off the
        // totals.
        for (String selectedWord : selectedWords) {
            int index = Math.min(selectedWord.length(), 8);
            counts[index]--;
        }

        for (int index = 2; index <= 8; index++) {
            String text;
            // Slot 2 shows the times sign when showTimesSign is set.
            if (index == 2 && showTimesSign) {
                text = "\u00D7";
            } else {
                // A slot with no tile words shows an en dash instead of a number.
                text = counts[index] != null
                        ? counts[index].toString()
                        : "\u2013";
            }
            lowerCounters[index].setText(text);
            // Zero and empty slots are dimmed to grey and the others set to near white, which
            // replaces the lower-row colour from resetColors.
            int color = (counts[index] == null || counts[index] == 0) ? 0xff757575 : 0xfffafafa;
            lowerCounters[index].setTextColor(color);
        }

        // Widths are checked again because the new texts may be wider.
        shrinkWideCounts();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!measured) {
            shrinkWideCounts();
            measured = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_word_count, this);

        LinearLayout upperRow = (LinearLayout)findViewById(R.id.upperRow);
        LinearLayout lowerRow = (LinearLayout)findViewById(R.id.lowerRow);

        // One params object, with zero width and weight 1, is shared by all fourteen counters, so
        // each row splits its width equally.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        for (int index = 2; index <= 8; index++) {
            RoundedBackgroundView upper = new RoundedBackgroundView(getContext());
            upper.setPaintColor(0xff313131);
            upperCounters[index] = upper;
            CharSequence aboveText = String.valueOf(index);
            if (index == 8) {
                // The leading plus is drawn in the label background colour 0x313131, so it stays
                // invisible but balances the visible grey plus after the 8 and keeps the digit
                // centred.
                aboveText = HtmlCompat.fromHtml("<font color='#" + Integer.toHexString(0x313131)
                        + "'><small><small><sup>+</sup></small></small></font>" + index + "<font color='#"
                        + Integer.toHexString(0x9e9e9e) + "'><small><small><sup>+</sup></small></small>", 0);
            }
            upper.setText(aboveText);
            upper.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            upper.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.act_game_counter_length_textSize));
            upper.setTypeface(null, Typeface.BOLD);
            upper.setLayoutParams(layoutParams);
            upperRow.addView(upper);

            AppCompatTextView lower = new AppCompatTextView(getContext());
            lowerCounters[index] = lower;
            lower.setText("-");
            lower.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            lower.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.act_game_counter_count_textSize));
            lower.setTypeface(null, Typeface.BOLD);
            lower.setLayoutParams(layoutParams);
            lowerRow.addView(lower);
        }

        setClickable(true);
    }

    // метод вызывается во время анимации
    @SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;

        for (int index = 2; index <= 8; index++) {
            // Each slot lags the one before it by 1/1.5 radian and stays at rest until its angle
            // turns positive; at percentage 0.1 the base angle is 2, so slot 2 is at 2 and slot 5
            // is still at 0.
            double angle = (percentage * 20.0d - (index - 2.0d) / 1.5d);
            if (angle < 0) angle = 0;
            TextView counter = lowerCounters[index];

            // The vertical offset swings up to a sixth of the counter height in either direction.
            counter.setTranslationY(counter.getHeight() / 6f * (float)Math.sin(angle));

            int color = ColorBlender.blend(0xff808080, (float)Math.sin(angle / 1.3d));
            // The low byte is the blue channel; any colour whose blue falls below 117 is replaced
            // by the same grey used for empty slots.
            if ((color & 0xff) < 117) {
                color = 0xff757575;
            }

            counter.setTextColor(color);
            counter.invalidate();
        }
    }
}
