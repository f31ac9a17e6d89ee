/*
 * Adapter for the friend ranking list. It copies the given friends, adds an entry for the current
 * user built from the stored preferences, sorts everything with FriendRankComparator and remembers
 * the index where that user landed. That index decides the view type, so the user's row gets the
 * current-player layout and holder while every other row gets a plain friend holder. Rows show
 * 1-based ranks. Later calls change entries in place (the user's name, room ids) and notify only
 * the rows that changed.
 */
package words2.gui.android.activity.mainmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import words2.common.dto.FriendDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class FriendRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MainMenuActivity activity;
    private final List<FriendDto> friends;
    /**
     * Index of the current user in the sorted list; if several entries carry that id, the last one
     * found is kept.
     */
    private int selfPosition;
    private boolean animateFirst = true;

    public FriendRankingAdapter(MainMenuActivity activity, final List<FriendDto> friends) {
        this.activity = activity;
        final long myUserId = Words2Application.getPreferences().getUserId();
        // Copied so that sorting and the added entry leave the caller's list untouched.
        this.friends = new ArrayList<>(friends);
        final FriendDto friendDto = new FriendDto(new UserDto(myUserId, Words2Application.getPreferences().getUserName(), UserTypeDto.HUMAN), 0, 0, 0, null);
        this.friends.add(friendDto);
        Collections.sort(this.friends, new FriendRankComparator());
        for (int i = 0; i < this.friends.size(); i++) {
            if (this.friends.get(i).user.id == myUserId) {
                selfPosition = i;
            }
        }
    }

    public int getSelfPosition() {
        return selfPosition;
    }

    public FriendDto getSelfFriend() {
        final FriendDto result;
        if (selfPosition == -1) {
            result = null;
        } else {
            result = friends.get(selfPosition);
        }
        return result;
    }

    public void refreshSelfName() {
        final FriendDto friendDto = getSelfFriend();
        if (friendDto != null) {
            friendDto.user.name = Words2Application.getPreferences().getUserName();
            // The shared user object is changed in place, so only that one row needs rebinding.
            notifyItemChanged(selfPosition);
        }
    }

    /**
     * Friends absent from friendsFromServer get a null roomId, because the map lookup returns null
     * for them; a row is notified only when its value actually changes.
     */
    public void updateRoomIds(List<FriendDto> friendsFromServer) {
        final Map<Long, Long> idToRoom = new HashMap<>();
        for (FriendDto friendFromServer : friendsFromServer) {
            idToRoom.put(friendFromServer.user.id, friendFromServer.roomId);
        }
        for (int i = 0; i < friends.size(); i++) {
            final FriendDto friend = friends.get(i);
            if (!Objects.equals(friend.roomId, idToRoom.get(friend.user.id))) {
                friend.roomId = idToRoom.get(friend.user.id);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public int getItemViewType(int position) {
        final int result;
        if (position == getSelfPosition()) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * Adds 1 so list index 0 shows as rank 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FriendViewHolder) holder).bind(position + 1, friends.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder result;
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankings_player, parent, false);
            // Only the first current-player holder created receives animateFirst as true, so the
            // rank animation can play once per adapter.
            result = new CurrentPlayerViewHolder(activity, view, 0, 0f, 0.0, animateFirst);
            animateFirst = false;
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
            result = new FriendViewHolder(activity, view);
        }
        return result;
    }

    /**
     * Sorts descending, so higher win/loss ratios come first; equal ids compare as equal.
     */
    public static class FriendRankComparator implements Comparator<FriendDto> {

        @Override
        public int compare(FriendDto o1, FriendDto o2) {
            // The same id returns 0 before any stats or names are read.
            final int result;
            if (o1.user.id == o2.user.id) {
                result = 0;
            } else if (o1.losses == 0 && o2.losses == 0) {
                if (Objects.equals(o1.wins, o2.wins)) {
                    result = o1.user.name.compareTo(o2.user.name);
                } else {
                    result = Long.compare(o2.wins, o1.wins);
                }
            } else {
                // If only one side has zero losses, its ratio is Infinity or NaN (0/0);
                // Double.compare puts NaN above Infinity, so NaN comes first. Example: 3 wins / 2
                // losses gives 1.5.
                final double score1 = (double) o1.wins / o1.losses;
                final double score2 = (double) o2.wins / o2.losses;
                // Exactly equal ratios, such as 2/1 and 4/2, are ordered by name ascending.
                if (score1 == score2) {
                    result = o1.user.name.compareTo(o2.user.name);
                } else {
                    result = Double.compare(score2, score1);
                }
            }
            return result;
        }
    }
}
