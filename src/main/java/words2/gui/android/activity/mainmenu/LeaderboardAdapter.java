/*
 * Shows a ranked leaderboard list in which separate entries become one row list: a gap marker
 * wherever rank numbers skip, an optional header at each change of rating class, and the entries
 * themselves. buildRows records the index of the gap and of the current user's entry, and the bind
 * and view-type methods use those indexes to choose layouts. The user's previous position, score
 * and rating change are read once in the constructor and handed only to the player row's view
 * holder. refreshUserName edits the user's entry in place and redraws only that row.
 */
package words2.gui.android.activity.mainmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.tabs.GapItem;
import app.tabs.RankHeaderItem;

import words2.common.dto.LeaderboardItemDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final MainMenuActivity activity;
  /**
   * Each element is one of the three types named here, and getItemViewType and onBindViewHolder
   * switch on that type.
   */
  private final List<Object> rows; // LeaderboardItemDto | GapItem | RankHeaderItem
  private final LeaderboardTypeDto type;
  /**
   * Set by buildRows to the index of the last gap row added, or -1 when every position is
   * consecutive.
   */
  private int gapPosition = -1;
  private int userPosition = -1;
  /**
   * True only until the first player view holder is created, so a holder recreated later for the
   * same row does not run the animation again.
   */
  private boolean animateOnBind = true;

  private final long prevPosition;
  private final float prevScore;
  private final double prevRatingDiff;

  public LeaderboardAdapter(MainMenuActivity activity, List<LeaderboardItemDto> items, LeaderboardTypeDto type) {
    this.activity = activity;
    this.type = type;
    // buildRows reads type, so type must be assigned before this call.
    this.rows = buildRows(items);
    prevPosition = Words2Application.getPreferences().takePrevLeaderboardPosition();
    prevScore = Words2Application.getPreferences().getPrevLeaderboardValue();
    prevRatingDiff = Words2Application.getPreferences().takePrevRatingDiff();
  }

  /**
   * As an example, positions 1, 2, 3, 57, 58 give the rows 1, 2, 3, gap, 57, 58, and gapPosition
   * becomes 3.
   */
  public List<Object> buildRows(List<LeaderboardItemDto> items) {
    final List<Object> rows = new ArrayList<>();
    long previousPosition = -1;
    long previousRatingClass = -1;
    for(var item: items) {
      // A gap is never added before the first item, because previousPosition is still -1 there.
      if (previousPosition != -1 && item.getPosition() != previousPosition + 1) {
        gapPosition = rows.size();
        rows.add(new GapItem());
      }
      previousPosition = item.getPosition();

      if (type == LeaderboardTypeDto.RATING && Words2Application.getPreferences().isRatingClassesEnabled()) {
        // one header row per block of 100 rating points
        final int ratingClass = (int) (item.longValue() / 100L);
        // A header is added only when the class changes from the previous item, so a run of items
        // in the same class shares one header.
        if (previousRatingClass != ratingClass) {
          rows.add(new RankHeaderItem(ratingClass));
        }
        previousRatingClass = ratingClass;
      }

      if(item.getUserId() == Words2Application.getPreferences().getUserId()) {
        // Taken before the add, so the index points at the entry itself and not at a header
        // inserted just above it.
        userPosition = rows.size();
      }
      rows.add(item);
    }
    return rows;
  }

  public int getUserPosition() {
    return userPosition;
  }

  public LeaderboardItemDto getUserItem() {
    if (userPosition == -1) {
      return null;
    }
    // The cast holds because userPosition is only ever set to the index where a LeaderboardItemDto
    // was added.
    return (LeaderboardItemDto) rows.get(userPosition);
  }

  public void refreshUserName() {
    final var userItem = getUserItem();
    if (userItem != null) {
      userItem.setUserName(Words2Application.getPreferences().getUserName());
      notifyItemChanged(userPosition);
    }
  }

  @Override
  public int getItemCount() {
    return rows.size();
  }

  @Override
  public int getItemViewType(int pos) {
    var row = rows.get(pos);
    if (row instanceof GapItem) {
      return 2;
    }
    if (row instanceof LeaderboardItemDto leaderboardItemDto) {
      if(leaderboardItemDto.getUserId() == Words2Application.getPreferences().getUserId()) {
        return 0; // player
      }
      return 1; // opponent
    }
    // Only RankHeaderItem rows reach this case, because the other two row types returned earlier.
    return 3;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    var row = rows.get(position);
    if (row instanceof GapItem) {
      return;
    }
    if (row instanceof RankHeaderItem rankHeaderItem) {
      ((ClassViewHolder) holder).bindClass(rankHeaderItem);
    }
    else if (row instanceof LeaderboardItemDto leaderboardItemDto) {
      // This is the row's distance from the gap, in either direction: with the gap at 3, row 5
      // gets 2. The holder receives -1 when the list has no gap.
      final int rowFromGap = Math.abs(gapPosition - position);
      ((LeaderboardViewHolder) holder).bind(leaderboardItemDto, type, gapPosition == -1 ? -1 : rowFromGap);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 3) {
      final View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_rankings_class, parent, false);
      return new ClassViewHolder(view);
    }
    else if (viewType == 2) {
      final View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_rankings_gap, parent, false);
      return new RecyclerView.ViewHolder(view) { };
    }
    else if (viewType == 0) {
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankings_player, parent, false);
      // The rating change is passed only for rating leaderboards, and null for other types.
      var vh = new LeaderboardDeltaViewHolder(activity, view, prevPosition, prevScore, type == LeaderboardTypeDto.RATING ? Double.valueOf(prevRatingDiff) : null, animateOnBind);
      animateOnBind = false;
      return vh;
    } else {
      final View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_rankings_opponent, parent, false);
      return new LeaderboardViewHolder(activity, view);
    }
  }
}
