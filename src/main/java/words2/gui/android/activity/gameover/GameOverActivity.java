package words2.gui.android.activity.gameover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.api.NetworkErrorHandler;
import app.ui.AppDialog;
import app.ui.BaseActivityFragment;
import dictionary.DictionaryRequest;
import extras.IntentExtras;
import gameover.overall.OverallFragment;
import gameover.results.ui.ResultsFragment;
import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.LetterGridDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.dict.DictionaryActivity;
import words2.gui.android.activity.gameover.replay.ReplayFragment;

/**
 * The results of a finished game in three pages: how the player did against everyone who played
 * the grid, the grid's words with who found them, and a replay. Users who see ads spend a credit
 * on the first two pages; without credits a rewarded video earns more.
 */
public class GameOverActivity extends AppCompatActivity {
    private GameArgs gameArgs;
    private GameStandings standings;
    private List<GameOverBaseFragment> pages;
    private ViewPager pager;
    private View overlay;
    private AppDialog rewardedAds;
    private RewardedVideoAdListener rewardedListener;
    private boolean creditSpent;

    /**
     * What the game-over screen shows: the server's result with the grid's words, the grid as
     * it was played, the solution sent and the game's settings.
     */
    public static class GameArgs implements Serializable {
        public final GameResultDto result;
        public final LetterGridDto letterGrid;
        public final GameSolutionDto solution;
        public final LanguageDto language;
        public final int numberOfPlayers;
        public final int timeLimit;

        GameArgs(GameResultDto result, LetterGridDto letterGrid, GameSolutionDto solution, LanguageDto language, int numberOfPlayers, int timeLimit) {
            this.result = result;
            this.letterGrid = letterGrid;
            this.solution = solution;
            this.language = language;
            this.numberOfPlayers = numberOfPlayers;
            this.timeLimit = timeLimit;
        }
    }

    public static void start(Activity activity, GameResultDto result, GameDto game, GameSolutionDto solution, LanguageDto language) {
        Intent intent = new Intent(activity, GameOverActivity.class);
        intent.putExtra(IntentExtras.keyFor(GameOverActivity.class),
                new GameArgs(result, game.letterGrid, solution, language, 1 + result.opponentGamePlays.size(), game.timeLimit));
        activity.startActivity(intent);
    }

    public GameArgs getGameArgs() {
        return gameArgs;
    }

    GameStandings getStandings() {
        return standings;
    }

    public LanguageDto getLanguage() {
        return gameArgs.language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameArgs = (GameArgs) getIntent().getSerializableExtra(IntentExtras.keyFor(GameOverActivity.class));
        standings = new GameStandings(gameArgs.result);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        overlay = findViewById(R.id.overlay);

        rewardedAds = new AppDialog(this);
        rewardedListener = new RewardedVideoAdListener(this);
        if (savedInstanceState != null) {
            rewardedListener.restoreState(savedInstanceState);
            creditSpent = savedInstanceState.getBoolean("creditSpent");
        }
        if (!creditSpent && !shouldLoadRewardedAd() && Words2Application.getPreferences().shouldShowAds()) {
            Words2Application.getPreferences().addCredits(-1);
            creditSpent = true;
        }

        pages = new ArrayList<>();
        pages.add(BaseActivityFragment.findOrCreate(getSupportFragmentManager(), OverallFragment.class));
        pages.add(BaseActivityFragment.findOrCreate(getSupportFragmentManager(), ResultsFragment.class));
        pages.add(BaseActivityFragment.findOrCreate(getSupportFragmentManager(), ReplayFragment.class));
        pager = findViewById(R.id.pager);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(new int[]{R.string.overall, R.string.results, R.string.replay}[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        pager.post(() -> showPage(pager.getCurrentItem()));
    }

    private void showPage(int position) {
        for (int i = 0; i < pages.size(); i++) {
            if (i != position && pages.get(i).isAdded()) {
                pages.get(i).setPageVisible(false);
                pages.get(i).resetSelection();
            }
        }
        if (pages.get(position).isAdded()) {
            pages.get(position).setPageVisible(true);
        }
        invalidateOptionsMenu();
    }

    private GameOverBaseFragment currentPage() {
        return pages.get(pager.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        rewardedListener.saveState(state);
        state.putBoolean("creditSpent", creditSpent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuRes = currentPage().getMenuResource();
        if (menuRes != 0) {
            getMenuInflater().inflate(menuRes, menu);
            currentPage().prepareMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        currentPage().onMenuItemClicked(item);
        return true;
    }

    /**
     * Whether the results wait behind a rewarded video: only for users who see ads and have no
     * credits left.
     */
    public boolean shouldLoadRewardedAd() {
        return !creditSpent && Words2Application.getPreferences().shouldShowAds()
                && Words2Application.getPreferences().getNumberOfCredits() <= 0;
    }

    /**
     * Loads the rewarded video that unlocks the results.
     */
    public void showAdOrFinish() {
        rewardedAds.loadRewarded(R.string.admob_ad_unit_id_gameover_rewarded, rewardedListener);
    }

    /**
     * The play-video button: shows the video, or shows it as soon as it has loaded.
     */
    public void onContinueClicked() {
        if (rewardedListener.isLoaded()) {
            rewardedAds.show();
        } else {
            rewardedListener.showWhenLoaded();
            showAdOrFinish();
        }
    }

    /**
     * A reward arrived: the credit it gives is spent on these results, and the shown page asks
     * for what it was waiting for.
     */
    public void refreshFragments() {
        if (shouldLoadRewardedAd()) {
            return;
        }
        if (!creditSpent) {
            Words2Application.getPreferences().addCredits(-1);
            creditSpent = true;
        }
        GameOverBaseFragment page = currentPage();
        if (page.isAdded()) {
            page.setPageVisible(false);
            page.setPageVisible(true);
        }
    }

    /**
     * How everyone who played this grid did, with this game's opponents included, and the
     * spread of their scores.
     */
    public void loadOpponentResults() {
        OverallFragment overall = (OverallFragment) pages.get(0);
        List<Long> opponents = new ArrayList<>();
        for (GamePlayDto play : gameArgs.result.opponentGamePlays) {
            opponents.add(play.user.id);
        }
        long gridId = gameArgs.result.letterGrid.id;
        Words2Application.getSession().getLetterGridLeaderboard(gridId, opponents,
                new NetworkErrorHandler<>(this, overall::showLeaderboard));
        Words2Application.getSession().getLetterGridScoreDistribution(gridId,
                new NetworkErrorHandler<>(this, true, overall::showScoreDistribution));
    }

    /**
     * How often each word of the grid was found, with the robot opponents counted in.
     */
    public void loadWordsStatistics() {
        ResultsFragment results = (ResultsFragment) pages.get(1);
        Words2Application.getSession().getLetterGridWordStatistics(gameArgs.result.letterGrid.id,
                new NetworkErrorHandler<>(this, true, statistics ->
                        results.setStatistics(new LetterGridStatsAggregator(gameArgs.result, statistics).computeAdjusted())));
    }

    public void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
    }

    public void hideOverlay() {
        overlay.setVisibility(View.GONE);
    }

    /**
     * Lets the player suggest removing accepted words of the grid, or adding the words they tried
     * that were not accepted.
     */
    public void openDictionary() {
        List<String> unaccepted = gameArgs.solution.unacceptedWords;
        DictionaryActivity.start(this, new DictionaryRequest(getLanguage(),
                new HashSet<>(gameArgs.result.letterGrid.retrieveWordsWithCoords().keySet()),
                unaccepted == null ? new HashSet<>() : new HashSet<>(unaccepted)));
    }

    /**
     * Back from the dictionary screen: the marked words go to the server as suggestions for this
     * grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            List<String> removed = new ArrayList<>(Words2Application.getPreferences().getRemovedWords());
            List<String> added = new ArrayList<>(Words2Application.getPreferences().getAddedWords());
            if (!removed.isEmpty() || !added.isEmpty()) {
                Words2Application.getSession().suggestWords(gameArgs.result.letterGrid.id, getLanguage(), added, removed,
                        new NetworkErrorHandler<>(this, result -> Words2Application.getPreferences().clearWordLists()));
            }
        }
    }

    @Override
    protected void onPause() {
        rewardedAds.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        rewardedAds.resume();
    }

    @Override
    protected void onDestroy() {
        rewardedAds.destroy();
        super.onDestroy();
    }
}
