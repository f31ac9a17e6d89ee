/*
 * Base class for leaderboard pages that differ only in the type and time range each subclass
 * constructor fixes. load requests that leaderboard for the game language and board size currently
 * stored in preferences. It then builds a LeaderboardAdapter from the items and shows it at the
 * user's position.
 */
package m8;

import app.api.NetworkErrorHandler;
import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.LeaderboardAdapter;

/**
 * A leaderboard of the chosen language and board size.
 */
public abstract class LeaderboardPageFragment extends RankingPageFragment {
    private final LeaderboardTypeDto type;
    private final LeaderboardTimeRangeDto timeRange;
    /**
     * This stays null until the first load answers, so refreshUserName does nothing before then.
     */
    private LeaderboardAdapter adapter;

    protected LeaderboardPageFragment(LeaderboardTypeDto type, LeaderboardTimeRangeDto timeRange) {
        this.type = type;
        this.timeRange = timeRange;
    }

    @Override
    protected void load() {
        // Language and size are read at each load, so a reload after they change fetches the
        // matching board.
        Words2Application.getSession().getLeaderboard(Words2Application.getPreferences().getGameLanguage(),
                Words2Application.getPreferences().getGameFieldSize(), type, timeRange,
                new NetworkErrorHandler<>(requireActivity(), true, items -> {
                    // type is passed on as well, so the adapter knows which kind of value its rows
                    // hold.
                    adapter = new LeaderboardAdapter(getTypedActivity(), items, type);
                    show(adapter, adapter.getUserPosition());
                }));
    }

    public void refreshUserName() {
        if (adapter != null) {
            adapter.refreshUserName();
        }
    }
}
