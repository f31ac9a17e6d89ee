package words2.gui.android.activity.gameover;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import words2.common.dto.GameSolutionDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.LetterGridDto;

/**
 * A page of the game-over screen: it reads the finished game from the activity, gets its data
 * once its view exists, and hears when it is shown or hidden and about its toolbar menu.
 */
public abstract class GameOverBaseFragment extends Fragment {
    private boolean pageVisible;

    public GameOverActivity getGameActivity() {
        return (GameOverActivity) getActivity();
    }

    /**
     * The grid as it was played, its words given as hashes.
     */
    public LetterGridDto getLetterGrid() {
        return getGameActivity().getGameArgs().letterGrid;
    }

    public GameStandings getViewModel() {
        return getGameActivity().getStandings();
    }

    public GameSolutionDto getGameSolution() {
        return getGameActivity().getGameArgs().solution;
    }

    public LanguageDto getLanguage() {
        return getGameActivity().getLanguage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onDataLoaded(savedInstanceState == null);
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    void setPageVisible(boolean visible) {
        if (pageVisible == visible) {
            return;
        }
        pageVisible = visible;
        onVisibilityChanged(visible);
        if (!visible) {
            onPageHidden();
        }
    }

    /**
     * The page's toolbar menu, 0 for none.
     */
    protected int getMenuResource() {
        return 0;
    }

    protected void onMenuItemClicked(MenuItem item) {
    }

    protected void prepareMenu(Menu menu) {
    }

    /**
     * The game's data is there; fresh is false when the page is restored.
     */
    protected void onDataLoaded(boolean fresh) {
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    protected void onPageHidden() {
    }

    protected void resetSelection() {
    }
}
