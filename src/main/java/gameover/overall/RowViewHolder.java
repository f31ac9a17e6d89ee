/*
 * Holds the views of one overall leaderboard row, looked up once in the constructor, and shows
 * placeholder bullets through bind. OpponentRowViewHolder extends it and reuses the same fields
 * for real data. The time-or-percentage label gets its pill background here with a transparent
 * tint, so subclasses only change the tint.
 */
package gameover.overall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GameUiHelper;

import words2.gui.android.R;
import words2.gui.android.activity.gameover.overall.OverallPlayerIndicatorView;
import words2.gui.android.activity.gameover.overall.SparkleAnimationView;

class RowViewHolder extends RecyclerView.ViewHolder {
    protected final TextView nameTextView;
    protected final TextView timeOrPercentageTextView;
    protected final TextView scoreTextView;
    protected final TextView positionTextView;
    protected final View backgroundView;
    protected final LinearLayout rowContainer;
    protected final OverallPlayerIndicatorView positionIndicatorView;
    protected final SparkleAnimationView sparkleView;

    RowViewHolder(View rowView) {
        super(rowView);
        rowContainer = rowView.findViewById(R.id.row_container);
        backgroundView = rowView.findViewById(R.id.backgroundView);
        positionTextView = rowView.findViewById(R.id.positionTextView);
        nameTextView = rowView.findViewById(R.id.playerNameTextView);
        timeOrPercentageTextView = rowView.findViewById(R.id.timeOrPercentageTextView);
        scoreTextView = rowView.findViewById(R.id.scoreTextView);
        positionIndicatorView = rowView.findViewById(R.id.positionView);
        sparkleView = rowView.findViewById(R.id.sparkleView);
        timeOrPercentageTextView.setBackgroundResource(R.drawable.replay_word_background);
        // A tint of 0 is transparent, so the pill background stays invisible until a row sets a
        // real tint.
        timeOrPercentageTextView.setBackgroundTintList(GameUiHelper.getColorStateList(0));
    }

    // Shows a placeholder row with bullets instead of real values
    void bind(long position, int score) {
        // One bullet per digit, so position 12 shows two bullets followed by a dot.
        positionTextView.setText(
            GameUiHelper.bullets(String.valueOf(position).length()) + ".");
        nameTextView.setText(GameUiHelper.bullets(8));
        // Clears any text a recycled holder still shows.
        timeOrPercentageTextView.setText(null);
        // The bullet count follows the number of digits in the score.
        scoreTextView.setText(GameUiHelper.bullets(String.valueOf(score).length()));
        final int color =
            ContextCompat.getColor(itemView.getContext(),
                R.color.item_placeholder);
        positionTextView.setTextColor(color);
        nameTextView.setTextColor(color);
        timeOrPercentageTextView.setTextColor(color);
        scoreTextView.setTextColor(color);
        // Hidden because placeholder rows never sparkle.
        sparkleView.setVisibility(View.INVISIBLE);
    }
}
