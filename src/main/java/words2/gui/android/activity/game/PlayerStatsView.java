package words2.gui.android.activity.game;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.GameUiHelper;
import words2.common.dto.UserStatsDto;
import words2.gui.android.R;

/**
 * One player's card in the intro before a game: name, rank and rating.
 */
public class PlayerStatsView extends AppCompatTextView {
    public PlayerStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setPlayer(String name, int index, UserStatsDto stats) {
        setVisibility(VISIBLE);
        setTextColor(GameUiHelper.palette1Color(index));
        if (stats == null) {
            setText(name);
        } else {
            setText(getContext().getString(R.string.player_intro_stats, name, stats.rank, Math.round(stats.rating)));
        }
    }
}
