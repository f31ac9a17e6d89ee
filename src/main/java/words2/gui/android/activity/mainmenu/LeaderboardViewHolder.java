/*
 * Leaderboard row. bind builds a UserDto from the item for the click handler, writes rank, name
 * and value, and fades the text color according to rowsFromGap. A tap opens that user's profile
 * unless the activity reports its FAB as disabled.
 */
package words2.gui.android.activity.mainmenu;

import app.graphics.ColorBlender;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.ui.GameUiHelper;

import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.common.dto.UserDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.userprofile.UserProfileActivity;

class LeaderboardViewHolder extends PlaceholderViewHolder {
    protected final MainMenuActivity activity;
    /**
     * Rebuilt on every bind, so a tap opens the user currently shown in this recycled row.
     */
    protected UserDto user;

    LeaderboardViewHolder(final MainMenuActivity activity, final View view) {
        super(view);
        this.activity = activity;
        // Only a click listener is set; this row has no long-press action.
        view.findViewById(R.id.backgroundView).setOnClickListener(this::onClick);
    }


    private void onClick(View view) {
        if (!activity.isFabDisabled()) {
            UserProfileActivity.start(activity, user, Words2Application.getPreferences().getGameLanguage(), true, null);
        }
    }

    /**
     * rowsFromGap 1, 2 and 3 fade the text to alpha 64, 128 and 192; any other value keeps it
     * opaque.
     */
    void bind(final LeaderboardItemDto item, LeaderboardTypeDto type, final int rowsFromGap) {
        this.user = new UserDto(item.getUserId(), item.getUserName(), item.getUserType());
        this.positionText.setText(activity.getString(R.string.position_dot, item.getPosition()));
        final int baseTextColor = ContextCompat
            .getColor(activity, R.color.main_row_opponent_text);
        final int alpha;
        switch (rowsFromGap) {
            case 1:
                alpha = 64;
                break;
            case 2:
                alpha = 128;
                break;
            case 3:
                alpha = 192;
                break;
            default:
                alpha = 255;
        }
        // Every text color and the icon tint below use this faded color.
        final int textColor = ColorBlender.withAlpha(baseTextColor, alpha);
        // Only rank 1 gets the ic_cup icon; other ranks clear the icon and padding, because the
        // holder may be reused from the rank-1 row.
        if (item.getPosition() == 1L) {
            positionText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rowContainer.getContext(), R.drawable.ic_cup), null, null, null);
            int iconPadding = rowContainer.getContext().getResources().getDimensionPixelOffset(R.dimen.main_row_icon_padding);
            positionText.setPadding(iconPadding, 0, 0, 0);
            TextViewCompat.setCompoundDrawableTintList(positionText, GameUiHelper.getColorStateList(textColor));

        } else {
            positionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            positionText.setPadding(0, 0, 0, 0);
        }
        this.playerNameText.setText(item.getUserName());
        // RATING boards show the value as a formatted decimal; every other type shows it as a
        // whole number from longValue.
        this.scoreText.setText(
            type == LeaderboardTypeDto.RATING ?
                GameUiHelper.formatDecimal(item.getValue()) :
                String.valueOf(item.longValue())
        );
        this.positionText.setTextColor(textColor);
        this.playerNameText.setTextColor(textColor);
        this.scoreText.setTextColor(textColor);
    }
}
