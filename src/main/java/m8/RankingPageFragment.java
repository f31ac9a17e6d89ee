package m8;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.ui.BaseActivityFragment;
import words2.gui.android.R;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.gui.android.activity.mainmenu.PlaceholderAdapter;
import words2.gui.android.view.PinnedRowsLayer;

/**
 * A main-menu page with one ranking list, shown as placeholder rows while it loads.
 */
public abstract class RankingPageFragment extends BaseActivityFragment<MainMenuActivity> {
    protected RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        reload();
        return view;
    }

    /**
     * Shows placeholder rows, then loads the list again.
     */
    public void reload() {
        if (list == null) {
            return;
        }
        list.setAdapter(new PlaceholderAdapter());
        load();
    }

    /**
     * Loads the list again, keeping what shows until it arrives.
     */
    public void refresh() {
        if (list != null) {
            load();
        }
    }

    protected abstract void load();

    /**
     * Shows the loaded rows; the user's own row stays in sight where sticky rows are enabled.
     */
    protected void show(RecyclerView.Adapter<?> adapter, int userPosition) {
        if (list == null || getActivity() == null) {
            return;
        }
        list.setAdapter(adapter);
        if (userPosition >= 0 && words2.gui.android.Words2Application.getPreferences().isStickyLeaderboardRows()) {
            new PinnedRowsLayer(list, Collections.singletonList(userPosition),
                    getResources().getDimensionPixelSize(R.dimen.main_activity_row_height), 0);
        }
    }
}
