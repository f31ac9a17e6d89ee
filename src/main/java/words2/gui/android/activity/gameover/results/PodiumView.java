/*
 * Lays out one coloured TextView column per player in a row that is aligned to the bottom.
 * setResults rebuilds the columns when the player count has changed, then sets each column's label
 * and height from the scores. When asked, it also grows the columns one after another.
 */
package words2.gui.android.activity.gameover.results;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.GameUiHelper;
import words2.common.dto.GamePlayDto;
import words2.gui.android.activity.gameover.GameStandings;

/**
 * The players of the game side by side, each a column as high as their score, in their colours.
 */
public class PodiumView extends LinearLayout {
    /**
     * Columns in standings order: column i uses palette colour i and shows player i.
     */
    private final List<TextView> columns = new ArrayList<>();

    public PodiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    public void setNumberOfPlayers(int numberOfPlayers) {
        removeAllViews();
        columns.clear();
        for (int i = 0; i < numberOfPlayers; i++) {
            TextView column = new TextView(getContext());
            column.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            column.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            column.setBackgroundColor(GameUiHelper.palette1Color(i));
            // Width 0 with weight 1 gives every column an equal share of the row. The height of 0
            // is replaced in setResults.
            LayoutParams params = new LayoutParams(0, 0, 1);
            params.setMargins(8, 0, 8, 0);
            addView(column, params);
            columns.add(column);
        }
    }

    public void setResults(GameStandings standings, boolean animate) {
        if (columns.size() != standings.getPlayerCount()) {
            setNumberOfPlayers(standings.getPlayerCount());
        }
        // Starting at 1 keeps the division below from being by zero when every score is zero or
        // less.
        int best = 1;
        for (GamePlayDto play : standings.getPlayers()) {
            best = Math.max(best, play.score);
        }
        for (int i = 0; i < columns.size(); i++) {
            GamePlayDto play = standings.getPlayer(i);
            TextView column = columns.get(i);
            column.setText(play.user.name + "\n" + play.score);
            // Every column is at least a quarter of the full height, and the best score fills it.
            // With scores 40 and 10 the shares are 1.0 and 0.25 + 0.75 * 10 / 40 = 0.4375.
            float share = 0.25f + 0.75f * play.score / best;
            LayoutParams params = (LayoutParams) column.getLayoutParams();
            // Before layout getHeight is 0, so the full height is at least 200 pixels. A share of
            // 0.4375 then gives Math.round(87.5) = 88.
            params.height = Math.round(Math.max(getHeight(), 200) * share);
            column.setLayoutParams(params);
            if (animate) {
                column.setScaleY(0f);
                // With the pivot at the bottom, each column grows upward. Each column starts 100
                // ms after the one before it.
                column.setPivotY(params.height);
                column.animate().scaleY(1f).setDuration(400).setStartDelay(100L * i).start();
            }
        }
    }
}
