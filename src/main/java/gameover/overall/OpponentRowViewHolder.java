/*
 * Binds one real leaderboard row. bindRow stores the item, wires a click that opens that player's
 * profile, and colours the row by case: a placeholder (null highlight index), the highlighted row
 * (index 0), or any other opponent. attach and getBackgroundColor implement the PinnedRowsLayer
 * binder and repaint the row when it is drawn pinned. Both read the item stored by bindRow, so
 * bindRow has to run first.
 */
package gameover.overall;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GameUiHelper;

import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;
import words2.gui.android.R;
import words2.gui.android.activity.gameover.GameOverActivity;
import words2.gui.android.activity.userprofile.UserProfileActivity;
import words2.gui.android.view.PinnedRowsLayer;

class OpponentRowViewHolder extends RowViewHolder implements PinnedRowsLayer.RowBinder {
    private final GameOverActivity activity;
    /**
     * Set only by bindRow; attach and getBackgroundColor dereference it without a null check.
     */
    private OverallLeaderboardItem item;

    OpponentRowViewHolder(GameOverActivity activity, View rowView) {
        super(rowView);
        this.activity = activity;
    }

    private void onRowClick(OverallLeaderboardItem leaderboardItem, View view) {
        openProfile(leaderboardItem);
    }

    /**
     * Builds a UserDto from the row's id, name and type, and opens the profile in the activity's
     * current language, passing the row's highlight index through.
     */
    private void openProfile(OverallLeaderboardItem leaderboardItem) {
        UserProfileActivity.start(activity, new UserDto(leaderboardItem.getUserId(),
            leaderboardItem.getUserName(), leaderboardItem.getUserType()), activity.getLanguage(),
            false, leaderboardItem.highlightIndex);
    }

    /**
     * Pinned rows get an opaque black container and the square ripple drawables, in place of the
     * rounded ripples that bindRow sets for rows in the list.
     */
    @Override
    public void attach(RecyclerView recyclerView) {
        rowContainer.setBackgroundColor(0xFF000000);
        if (item.isHighlighted()) {
            backgroundView.setBackgroundResource(R.drawable.ripple_blue);
        } else {
            backgroundView.setBackgroundResource(R.drawable.ripple_gray);
        }
    }

    @Override
    public int getBackgroundColor() {
        // Matches the container colours used in bindRow: the same gray as the highlighted branch,
        // otherwise the opponent background resource.
        return item.isHighlighted() ? 0xFF757575
            : ContextCompat.getColor(activity,
                R.color.gameover_overall_opponent_background);
    }

    void bindRow(OverallLeaderboardItem leaderboardItem) {
        item = leaderboardItem;
        // The listener captures this bind's item, so rebinding a recycled holder replaces it
        // rather than adding a second one.
        backgroundView.setOnClickListener(
            (view) -> onRowClick(leaderboardItem, view));
        positionTextView.setText(
            activity.getString(R.string.position_dot,
                leaderboardItem.getPosition()));
        nameTextView.setText(leaderboardItem.getUserName());
        scoreTextView.setText(String.valueOf(leaderboardItem.score));
        boolean maxScore = leaderboardItem.isMaxScore();
        // Tint of the cup icon and of the position indicator
        int indicatorColor = ContextCompat.getColor(activity,
            R.color.gameover_overall_text);
        // Holders are recycled, so the indicator is cleared first; it is set again below only for
        // non-placeholder rows that are not in first position.
        positionIndicatorView.reset();
        int timeBackgroundColor;
        int nameTextColor;
        boolean highlighted;
        if (leaderboardItem.isPlaceholder()) {
            // A placeholder row has no container background, only the rounded gray ripple.
            rowContainer.setBackground(null);
            backgroundView.setBackgroundResource(R.drawable.rounded_ripple_gray);
            nameTextColor = indicatorColor;
            highlighted = false;
        } else if (leaderboardItem.isHighlighted()) {
            indicatorColor = GameUiHelper.palette4Color(leaderboardItem.highlightIndex);
            GameUiHelper.styleRow(rowContainer, 0xFF757575);
            backgroundView.setBackgroundResource(R.drawable.rounded_ripple_blue);
            nameTextColor = 0xFFFAFAFA;
            highlighted = true;
        } else {
            int color = GameUiHelper.palette1Color(leaderboardItem.highlightIndex);
            GameUiHelper.styleRow(rowContainer,
                ContextCompat.getColor(activity,
                    R.color.gameover_overall_opponent_background));
            backgroundView.setBackgroundResource(R.drawable.rounded_ripple_gray);
            highlighted = false;
            nameTextColor = indicatorColor;
            indicatorColor = color;
        }
        // Robot players get gray text in every branch, overriding the colour chosen above.
        if (leaderboardItem.getUserType() == UserTypeDto.ROBOT) {
            nameTextColor = 0xFF9E9E9E;
        }
        // Stops any sparkle left over from a previous binding; only a highlighted first-place row
        // starts it again.
        sparkleView.stop();
        // First place shows the cup drawable tinted with indicatorColor instead of the position
        // indicator.
        if (leaderboardItem.getPosition() == 1) {
            positionTextView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(rowContainer.getContext(),
                    R.drawable.ic_cup), null, null, null);
            TextViewCompat.setCompoundDrawableTintList(positionTextView,
                GameUiHelper.getColorStateList(indicatorColor));
            if (leaderboardItem.isHighlighted()) {
                sparkleView.start();
            }
        } else {
            // Clears a cup that a recycled holder may still carry.
            positionTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!leaderboardItem.isPlaceholder()) {
                positionIndicatorView.set(indicatorColor);
            }
        }
        positionTextView.setTextColor(nameTextColor);
        nameTextView.setTextColor(nameTextColor);
        scoreTextView.setTextColor(nameTextColor);
        // Rows at the grid's maximum score show a time on a tinted pill. Other rows show a
        // percentage over a tint of 0, which is transparent.
        if (maxScore) {
            timeBackgroundColor = highlighted ? 0xFF424242
                : ContextCompat.getColor(activity,
                    R.color.gameover_overall_opponent_time_background);
            timeOrPercentageTextView.setTextColor(highlighted ? 0xFFFAFAFA
                : ContextCompat.getColor(activity,
                    R.color.gameover_overall_opponent_time_text));
            timeOrPercentageTextView.setBackgroundTintList(GameUiHelper.getColorStateList(
                timeBackgroundColor));
        } else {
            timeOrPercentageTextView.setTextColor(highlighted ? 0xFFEEEEEE : 0xFF757575);
            timeOrPercentageTextView.setBackgroundTintList(GameUiHelper.getColorStateList(0));
        }
        // Comes from the item, which computes the text once and caches it.
        timeOrPercentageTextView.setText(leaderboardItem.getTimeOrPercentageText());
    }
}
