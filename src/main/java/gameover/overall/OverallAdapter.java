/*
 * Adapts the overall leaderboard list to recycler rows. OverallLeaderboardItem entries get view
 * type 0 and an OpponentRowViewHolder bound with full data. Any other LeaderboardItemDto gets type
 * 2 and a plain RowViewHolder showing bullet placeholders. Both types inflate the same row layout,
 * so only the holder class and the binding differ.
 */
package gameover.overall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.LeaderboardValues;

import words2.common.dto.LeaderboardItemDto;
import words2.gui.android.R;
import words2.gui.android.activity.gameover.GameOverActivity;

public class OverallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<LeaderboardItemDto> items;
    private final GameOverActivity activity;
    /**
     * Read by the fragment to place the row divider; binding does not use it.
     */
    private final int totalScore;

    OverallAdapter(GameOverActivity activity, List<LeaderboardItemDto> items, int totalScore) {
        this.activity = activity;
        this.items = items;
        this.totalScore = totalScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder checks only for 2 and treats every other type as an opponent row, so
        // the two numbers must stay in step.
        return items.get(position) instanceof OverallLeaderboardItem
            ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LeaderboardItemDto item = items.get(position);
        // The casts hold only because getItemViewType gave this position the matching holder
        // class.
        if (!(item instanceof OverallLeaderboardItem)) {
            ((RowViewHolder) viewHolder).bind(item.getPosition(),
                LeaderboardValues.extractLevel(item));
        } else {
            ((OpponentRowViewHolder) viewHolder).bindRow((OverallLeaderboardItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overall,
                    viewGroup, false);
            return new RowViewHolder(view);
        }
        final View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overall,
            viewGroup, false);
        return new OpponentRowViewHolder(activity, view);
    }

}
