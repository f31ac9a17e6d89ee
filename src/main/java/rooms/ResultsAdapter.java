/*
 * RecyclerView adapter over a list of game results, one row per result, in the list's order.
 * Binding merges the user's own play with the opponents' plays and sorts them by score, highest
 * first. It writes one "name: score" line per play and passes the sorted indexes of the plays tied
 * with the top score to the winner indicator.
 */
package rooms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GameResultDto;
import words2.gui.android.R;
import words2.gui.android.activity.room.GamePlaysWinnerIndicator;

/**
 * The room's past games, newest first: each row names the players by score with the winners'
 * colours at its side.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultViewHolder> {
    /**
     * The list is held as given, so changes to it show only after the adapter is notified.
     */
    private final ArrayList<GameResultDto> results;

    public ResultsAdapter(ArrayList<GameResultDto> results) {
        this.results = results;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        GameResultDto result = results.get(position);
        List<GamePlayDto> plays = new ArrayList<>();
        // Starting from the own play guarantees plays is never empty, so plays.get(0) below always
        // exists.
        plays.add(result.gamePlay);
        plays.addAll(result.opponentGamePlays);
        // Sorts the highest score first; List.sort is stable, so tied plays keep the
        // own-play-then-opponents order.
        plays.sort((a, b) -> Integer.compare(b.score, a.score));
        StringBuilder text = new StringBuilder();
        List<Integer> winners = new ArrayList<>();
        for (int i = 0; i < plays.size(); i++) {
            GamePlayDto play = plays.get(i);
            // The newline goes only between entries, so no trailing line break is added.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(play.user.name).append(": ").append(play.score);
            // Every play tied with the top counts as a winner; scores 12, 12, 7 give winners [0,
            // 1], the same indexes as the text lines.
            if (play.score == plays.get(0).score) {
                winners.add(i);
            }
        }
        holder.scoresText.setText(text);
        holder.winnerIndicator.setWinners(winners);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final TextView scoresText;
        final GamePlaysWinnerIndicator winnerIndicator;

        ResultViewHolder(View itemView) {
            super(itemView);
            scoresText = itemView.findViewById(R.id.scoresText);
            winnerIndicator = itemView.findViewById(R.id.winnerIndicator);
        }
    }
}
