/*
 * Builds the toolbar, the drawer, the start button and a five-page tab pager in onCreate, and
 * opens the page last chosen in preferences. Each authenticated resume refreshes the drawer,
 * uploads the settings, offers any saved game and follows the intent's challenge target once. The
 * targetHandled flag lives on through the saved state, so a recreated activity does not follow the
 * target again. Starting a game disables the button until the server answers or fails. Results
 * from other screens decide which pages are reloaded, or whether the app goes back to the startup
 * screen.
 */
package words2.gui.android.activity.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import app.api.ApiException;
import app.api.NetworkErrorHandler;
import app.tabs.TabPagerBinder;
import app.ui.DialogBuilder;
import app.ui.RoomCodeGenerator;
import base.BaseActivity;
import extras.IntentExtras;
import leaderboard.LeaderboardKeys;
import m8.FirstPageFragment;
import m8.LeaderboardPageFragment;
import words2.common.dto.GameDto;
import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.game.InstantGameActivity;
import words2.gui.android.activity.game.SavedGame;
import words2.gui.android.activity.startup.StartupActivity;
import words2.gui.android.activity.userprofile.UserProfileActivity;
import words2.gui.android.view.DisableableViewPager;
import words2.gui.android.view.DrawerMenuController;

/**
 * The screen after sign-in: the friends ranking and the leaderboards in five pages, the drawer
 * with the game settings, and the button that starts a game. A room or user link the app was
 * opened with is followed once.
 */
public class MainMenuActivity extends BaseActivity {
    /**
     * The stored selection of each page, in page order.
     */
    private static final List<String> PAGE_KEYS = Arrays.asList("FRIENDS",
            LeaderboardKeys.buildKey(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.TODAY),
            LeaderboardKeys.buildKey(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.WEEK),
            LeaderboardKeys.buildKey(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.ALL_TIME),
            LeaderboardKeys.buildKey(LeaderboardTypeDto.RATING, LeaderboardTimeRangeDto.ALL_TIME));

    /**
     * The settings callback, the result handling and the name refresh all reload or walk the pages
     * of this adapter.
     */
    private MainMenuPagerAdapter pagerAdapter;
    private DrawerMenuController drawerMenuController;
    private ExtendedFloatingActionButton fab;
    /**
     * True while a game request is in flight; isFabDisabled exposes it.
     */
    private boolean fabDisabled;
    /**
     * Set once the intent's target has been followed, so that later resumes and recreations skip
     * it.
     */
    private boolean targetHandled;

    /**
     * Stores the ChallengeTarget under this class's extras key, the same key that
     * onResumeAuthenticated reads it back from.
     */
    public static void launch(Activity activity, ChallengeTarget.TargetType type, Long targetId, String targetName) {
        Intent intent = new Intent(activity, MainMenuActivity.class);
        intent.putExtra(IntentExtras.keyFor(MainMenuActivity.class), new ChallengeTarget(type, targetId, targetName));
        activity.startActivity(intent);
    }

    public boolean isFabDisabled() {
        return fabDisabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // Both callbacks given to the drawer run onSettingsChanged.
        drawerMenuController = new DrawerMenuController(this, true, this::onSettingsChanged, this::onSettingsChanged);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(v -> startGame());
        DisableableViewPager pager = findViewById(R.id.pager);
        TabLayout tabs = findViewById(R.id.tabs);
        pagerAdapter = new MainMenuPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);
        // Titles are set by tab index, so their order must match PAGE_KEYS and the adapter's
        // pages.
        int[] titles = {R.string.friends, R.string.today, R.string.this_week, R.string.all_time, R.string.rating};
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).setText(titles[i]);
        }
        // A stored key that is missing or not in PAGE_KEYS makes indexOf return -1, which falls
        // back to page 0. Choosing a page stores its key through the callback below.
        int selected = Math.max(0, PAGE_KEYS.indexOf(Words2Application.getPreferences().getSelectedLeaderboard()));
        new TabPagerBinder(pager, tabs, pagerAdapter, selected,
                index -> Words2Application.getPreferences().setSelectedLeaderboard(PAGE_KEYS.get(index)));
        // Only a fresh start follows the intent's target; a recreated activity takes the flag from
        // its saved state.
        targetHandled = savedInstanceState != null && savedInstanceState.getBoolean("targetHandled");
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean("targetHandled", targetHandled);
    }

    @Override
    protected void onResumeAuthenticated() {
        drawerMenuController.refreshUserInfo();
        sendSettings();
        offerSavedGame();
        // The flag is set before the target is followed, so any later resume skips it even while
        // the room join or the user lookup is still under way.
        if (!targetHandled) {
            targetHandled = true;
            followTarget((ChallengeTarget) getIntent().getSerializableExtra(IntentExtras.keyFor(MainMenuActivity.class)));
        }
    }

    /**
     * A game left unfinished is offered until the player resumes it, declines it or starts another.
     */
    private void offerSavedGame() {
        SavedGame saved = Words2Application.getPreferences().getSavedGame();
        // The saved game is offered on every authenticated resume while it is stored. Here only
        // the No button clears it; Yes starts the stored game.
        if (saved != null && saved.game != null) {
            new DialogBuilder(this)
                    .setTitle(R.string.saved_game_title)
                    .setMessage(R.string.saved_game_message)
                    .setNegativeButton(R.string.no, (dialog, which) -> Words2Application.getPreferences().clearSavedGame())
                    .setPositiveButton(R.string.yes, (dialog, which) -> InstantGameActivity.start(this, saved.game))
                    .show();
        }
    }

    private void followTarget(ChallengeTarget target) {
        // Nothing happens when there is no target or it has no id. A type other than ROOM or USER
        // also does nothing.
        if (target == null || target.targetId == null) {
            return;
        }
        if (target.type == ChallengeTarget.TargetType.ROOM) {
            RoomCodeGenerator.joinRoom(this, target.targetId, target.targetName, true, false);
        } else if (target.type == ChallengeTarget.TargetType.USER) {
            // The profile opens only after the server returns the user's public data; errors go to
            // the handler.
            Words2Application.getSession().getUserPublicData(target.targetId, new NetworkErrorHandler<>(this,
                    user -> UserProfileActivity.start(this, user, Words2Application.getPreferences().getGameLanguage(), true, null)));
        }
    }

    /**
     * Each settings change refreshes the drawer, reloads every page and uploads the settings.
     */
    private void onSettingsChanged() {
        drawerMenuController.refreshUserInfo();
        pagerAdapter.reloadAll();
        sendSettings();
    }

    /**
     * The account keeps the settings, which a later sign-in applies, on this device or another.
     */
    private void sendSettings() {
        // Runs on each authenticated resume and each settings change, and the success callback
        // discards the result.
        Words2Application.getSession().setUserSettings(Words2Application.getPreferences().getUserId(),
                Words2Application.getPreferences().getSettingsMap(), new NetworkErrorHandler<>(this, true, ignored -> {}));
    }

    /**
     * Asks the server for a game in the chosen language, size and time limit, then plays it.
     */
    private void startGame() {
        // Disabling the button first stops repeated taps from asking for several games. Both
        // onGameCreated and onError enable it again.
        setFabDisabled(true);
        Words2Application.getSession().createGame(Words2Application.getPreferences().getGameLanguage(),
                Words2Application.getPreferences().getTimeLimitSeconds(),
                Words2Application.getPreferences().getGameFieldSize(),
                Words2Application.getPreferences().isGamePlayerIntroEnabled(),
                new NetworkErrorHandler<GameDto>(this, this::onGameCreated) {
                    @Override
                    public void onError(ApiException exception) {
                        setFabDisabled(false);
                        super.onError(exception);
                    }
                });
    }

    private void onGameCreated(GameDto game) {
        setFabDisabled(false);
        InstantGameActivity.start(this, game);
    }

    private void setFabDisabled(boolean disabled) {
        fabDisabled = disabled;
        fab.setEnabled(!disabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerMenuController.openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!drawerMenuController.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * A profile that logged out or deleted its own account leads back to the sign-in screen; a
     * changed name or account shows in the drawer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are tested first. Request codes 2001 and 4001 count only when none of those
        // result codes matched. Result code 4002 is tested on its own, so it can follow any of the
        // branches.
        if (resultCode == 1002 || resultCode == 1004) {
            finish();
            StartupActivity.start(this, true);
        } else if (resultCode == 1005) {
            drawerMenuController.refreshUserInfo();
            refreshUserName();
        } else if (resultCode == 1003 || resultCode == 1006) {
            pagerAdapter.reloadAll();
        } else if (requestCode == 2001) {
            pagerAdapter.reloadPages(true);
        } else if (requestCode == 4001) {
            pagerAdapter.reloadFirstPage();
        }
        if (resultCode == 4002) {
            RoomCodeGenerator.createRoom(this, null);
        }
    }

    /**
     * Asks each page that is a FirstPageFragment or a LeaderboardPageFragment to show the user's
     * name again. Pages of other types are skipped.
     */
    private void refreshUserName() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment page = pagerAdapter.getItem(i);
            if (page instanceof FirstPageFragment) {
                ((FirstPageFragment) page).refreshSelfName();
            } else if (page instanceof LeaderboardPageFragment) {
                ((LeaderboardPageFragment) page).refreshUserName();
            }
        }
    }
}
