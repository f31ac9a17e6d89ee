/*
 * The friends ranking page loads the user's friends from the session, builds a
 * FriendRankingAdapter from them and shows it at the user's own position. Once that adapter
 * exists, refresh only passes new room ids into it instead of rebuilding it, and reset drops it so
 * the next load starts over.
 */
package m8;

import app.api.NetworkErrorHandler;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.mainmenu.FriendRankingAdapter;

/**
 * The friends ranking: the user among their friends by wins and losses.
 */
public class FirstPageFragment extends RankingPageFragment {
    /**
     * This stays null until the first load answers, and refresh and refreshSelfName check it.
     */
    private FriendRankingAdapter adapter;

    @Override
    protected void load() {
        Words2Application.getSession().getFriends(Words2Application.getPreferences().getUserId(), true, true,
                new NetworkErrorHandler<>(requireActivity(), true, friends -> {
                    adapter = new FriendRankingAdapter(getTypedActivity(), friends);
                    show(adapter, adapter.getSelfPosition());
                }));
    }

    /**
     * Updates only which rooms the friends are in.
     */
    @Override
    public void refresh() {
        // With no adapter there is nothing to update in place, so refresh falls back to a full
        // load.
        if (adapter == null) {
            super.refresh();
            return;
        }
        // This is the same request as load except for the first flag, and its result only updates
        // room ids on the existing adapter.
        Words2Application.getSession().getFriends(Words2Application.getPreferences().getUserId(), false, true,
                new NetworkErrorHandler<>(requireActivity(), true, adapter::updateRoomIds));
    }

    /**
     * Clearing the adapter first makes later refreshes do a full load again.
     */
    public void reset() {
        adapter = null;
        reload();
    }

    public void refreshSelfName() {
        if (adapter != null) {
            adapter.refreshSelfName();
        }
    }
}
