/*
 * Row for one friend in the ranking. bind stores the friend and writes rank, name and record, with
 * an ic_home icon when the friend's roomId is not null. A tap opens the friend's profile unless
 * the activity reports its FAB as disabled, and a long press joins the friend's room. Both
 * handlers read the friend stored by the most recent bind.
 */
package words2.gui.android.activity.mainmenu;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.ui.GameUiHelper;
import app.ui.RoomCodeGenerator;

import words2.common.dto.FriendDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.userprofile.UserProfileActivity;

class FriendViewHolder extends PlaceholderViewHolder {

    protected final MainMenuActivity activity;
    protected FriendDto friend;

    FriendViewHolder(final MainMenuActivity activity, final View view) {
        super(view);
        this.activity = activity;
        view.findViewById(R.id.backgroundView).setOnClickListener(this::onClick);
        view.findViewById(R.id.backgroundView).setOnLongClickListener(this::onLongClick);
    }

    /**
     * The current user's own row shows no record; other rows show losses, then wins, so 2 losses
     * and 5 wins read "2 : 5".
     */
    private String scoreText(FriendDto item) {
        final String result;
        final long myUserId = Words2Application.getPreferences().getUserId();
        if (item.user.id == myUserId) {
            result = "";
        } else {
            result = item.losses + " : " + item.wins;
        }
        return result;
    }

    private void onClick(View view) {
        if (!activity.isFabDisabled()) {
            UserProfileActivity.start(activity, friend.user, Words2Application.getPreferences().getGameLanguage(), true, null);
        }
    }

    /**
     * Returns true even when there is no room, so the long press is always consumed.
     */
    private boolean onLongClick(View view) {
        if (friend.roomId != null) {
            RoomCodeGenerator.joinRoom(activity, friend.roomId, null, true, false);
        }
        return true;
    }

    void bind(int position, FriendDto friend) {
        this.friend = friend;
        this.positionText.setText(activity.getString(R.string.position_dot, position));
        final int textColor = ContextCompat.getColor(activity, R.color.main_row_opponent_text);
        // The else branch clears icon and padding because holders are recycled and may still carry
        // a previous friend's icon.
        if (this.friend.roomId != null) {
            positionText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(rowContainer.getContext(), R.drawable.ic_home), null, null, null);
            int iconPadding = rowContainer.getContext().getResources().getDimensionPixelOffset(R.dimen.main_row_icon_padding);
            positionText.setPadding(iconPadding, 0, 0, 0);
            // The icon is tinted with the same color as the text.
            TextViewCompat.setCompoundDrawableTintList(positionText, GameUiHelper.getColorStateList(textColor));

        } else {
            positionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            positionText.setPadding(0, 0, 0, 0);
        }
        this.playerNameText.setText(friend.user.name);
        this.scoreText.setText(scoreText(friend));
        this.positionText.setTextColor(textColor);
        this.playerNameText.setTextColor(textColor);
        this.scoreText.setTextColor(textColor);
    }
}
