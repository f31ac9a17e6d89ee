/*
 * Shows a user's profile screen: a generated header, per-board-size game statistics and charts,
 * and actions such as friending, reporting, sharing, renaming, deleting and joining the user's
 * current room. onCreate reads UserProfileParams from the intent into a view model, picks accent
 * colours, builds the header renderers and then the chart and table views. Stats load through
 * LiveData, and refreshAll and updateStats read them from the view model to fill every view; the
 * selected board-size toggle decides which mode-specific numbers are shown. While the screen is
 * resumed and the profile belongs to someone else, a Timer polls the server for the user's room
 * id. That id drives whether the join action appears as a floating button or as a menu item.
 * Outcomes are reported to the caller through setResult codes, because start launches this screen
 * for a result.
 */
package words2.gui.android.activity.userprofile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.AdHelper;

import base.BaseActivity;

import common.MathUtil;
import app.util.RandomProvider;

import app.browser.BrowserLauncher;
import app.graphics.ColorBlender;

import app.ui.Languages;

import app.api.ApiException;
import app.api.NetworkErrorHandler;

import profile.UserProfileParams;
import profile.UserProfileViewModel;

import app.stats.ChartDataSource;
import app.stats.GameCounter;
import statsdata.GameHistory;
import app.stats.LatestRatingSelector;
import statsdata.OpponentViewHolder;
import app.stats.PerfectScoreCounter;
import app.stats.PerfectScorePercentage;
import statsdata.RankHeaderViewHolder;
import statsdata.RatingSeries;

import statsview.AdSection;
import statsview.GameStatChart;
import statsview.SectionHeader;
import statsview.StatTable;

import app.ui.AppDialog;
import app.ui.BaseBackgroundRenderer;
import ui.CollapsedBackgroundRenderer;
import app.ui.GameUiHelper;
import app.ui.IdParser;
import app.ui.DialogBuilder;
import app.ui.NameInputDialog;
import app.ui.RoomCodeGenerator;
import ui.ShareIntentFactory;

import extras.IntentExtras;
import support.StartedProvider;

import words2.common.dto.ExceptionTypeDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.UserDetailedStatsDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserLanguageSizeStatsDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.util.ToolbarGeneratedBackgroundView;
import words2.gui.android.view.ProminentAppBarCenteredHeaderView;
import words2.gui.android.view.ToolbarController;

public class UserProfileActivity extends BaseActivity implements
        StartedProvider {
    /**
     * Main accent for header hues; set once by initColors and read by randomHue, so it must be set
     * before the background renderers draw.
     */
    private @ColorInt
    int accentColor;
    private @ColorInt
    int accentColorDark;
    /**
     * Header whose getPercentage value decides, in updateJoinRoomFab, whether the join action is a
     * floating button or a toolbar item.
     */
    private ProminentAppBarCenteredHeaderView headerView;
    private ToolbarGeneratedBackgroundView backgroundView;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, so every method that touches them
     * checks for null first.
     */
    private MenuItem friendItem;
    private MenuItem joinRoomItem;
    private TextView userIdText;
    private TextView registrationDateText;
    private UserProfileViewModel viewModel;
    /**
     * Chart views and series are created in setupCharts and filled in updateStats; countSeries and
     * percentSeries stay null until the first updateStats with stats loaded.
     */
    private GameStatChart<Integer> resultDistributionChart;
    private GameStatChart completionChart;
    private ChartDataSource<Float> percentSeries;
    private SwitchCompat percentageSwitch;
    private GameStatChart<Double> ratingChart;
    private GameStatChart<Integer> gamesChart;
    /**
     * Polling state: refreshCount counts timer ticks since the last startPolling, and refreshTimer
     * owns the background thread that runs refreshTask.
     */
    private TimerTask refreshTask;
    private int refreshCount;
    private Timer refreshTimer;
    private GameStatChart<Integer> gamesPerModeChart;
    private MaterialButton mode3Button;
    private MaterialButton mode4Button;
    private MaterialButton mode5Button;
    private MaterialButtonToggleGroup modeToggleGroup;
    private TextView scoreText;
    private TextView ratingText;
    private TextView gamesCountText;
    private ChartDataSource<Integer> countSeries;
    private TextView fastestTimeText;
    /**
     * Bar rows returned by StatTable.addBars; the victory, second, third and fourth place arrays
     * are created only for non-guests and stay null for guests.
     */
    private TextView[] totalBars;
    private TextView[] victoryBars;
    private TextView[] secondPlaceBars;
    private TextView[] thirdPlaceBars;
    private TextView[] fourthPlaceBars;
    private TextView[] mode3Bars;
    private TextView[] mode4Bars;
    private TextView[] mode5Bars;
    private TextView[] hundredPercentBars;
    private TextView favouriteLanguageText;
    private ColorStateList toggleTextColors;
    private FloatingActionButton joinRoomFab;
    private StatTable hundredPercentGroup;
    /**
     * Id of the room the viewed user is in, or null when there is none or the lookup failed; null
     * hides every join action.
     */
    private Long joinRoomId;
    /**
     * Result of shouldShowAd, taken once in onCreate; when true, setupCharts leaves out the inline
     * AdSection.
     */
    private boolean adShown;
    private AdHelper adHelper;
    private ToolbarController navHelper;
    private LinearLayout statLayout;

    public UserProfileActivity() {
    }

    /**
     * Renderer passed as the last argument to backgroundView.setup; guests get zero saturation,
     * and hues scatter around the accent colour through randomHue.
     */
    private class CollapsingBarStyle extends CollapsedBackgroundRenderer {
        @Override
        protected float getSaturation(Tile tile) {
            return viewModel.isGuest() ? 0 : super.getSaturation(tile);
        }

        @Override
        protected int adjustColor(float value, int color) {
            return adjustColorForMode(color);
        }

        @Override
        protected float getHue(Tile tile) {
            return randomHue(tile.angle, tile.distance);
        }
    }

    /**
     * Renderer passed first to backgroundView.setup; it applies the same guest and hue rules as
     * CollapsingBarStyle.
     */
    private class HeaderChartStyle extends BaseBackgroundRenderer {
        @Override
        protected float getSaturation(Tile tile) {
            return viewModel.isGuest() ? 0 : super.getSaturation(tile);
        }

        @Override
        protected int adjustColor(float value, int color) {
            return adjustColorForMode(color);
        }

        @Override
        protected float getHue(Tile tile) {
            return randomHue(tile.angle, tile.distance);
        }
    }

    private int chartBackgroundColor() {
        return ContextCompat.getColor(this, R.color.userprofile_chart_background);
    }

    /**
     * Falls back to 5 whenever neither the 3 nor the 4 button is checked, including before any
     * button has been checked at all.
     */
    private int selectedGameMode() {
        return (mode3Button.isChecked()) ? 3 : (mode4Button.isChecked()) ? 4 : 5;
    }

    /**
     * Own profiles never trigger an interstitial. For other profiles nextInt(5) yields 0 about one
     * time in five, and only then is adHelper asked to show one, so the result is true only when
     * that request itself returns true.
     */
    private boolean shouldShowAd() {
        if (isOwnProfile())
            return false;
        Random r = RandomProvider.getRandom();
        if (r.nextInt(5) != 0)
            return false;
        return adHelper.showInterstitial(
                Languages.getLocale(Words2Application.getPreferences().getGameLanguage()), 300);
    }

    private void initColors() {
        // The unchecked state set is listed first because ColorStateList uses the first entry that
        // matches the view's state; createModeButton needs these colours, so initColors has to run
        // before setupCharts.
        toggleTextColors = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        ContextCompat.getColor(this, R.color.userprofile_groupbutton_unchecked_text),
                        0xFFF5F5F5
                }
        );
        // Guests get fixed grey tones, own profiles palette index 0, and other users either the
        // colour index passed in the params or one derived from their id.
        if (viewModel.isGuest()) {
            accentColor = 0xFF9E9E9E;
            accentColorDark = 0xFFE0E0E0;
        } else if (isOwnProfile()) {
            accentColor = GameUiHelper.palette2Color(0);
            accentColorDark = GameUiHelper.palette5Color(0);
        } else if (viewModel.getParams().colorIndex == null) {
            // For a non-negative id the index falls in 1..9, so it never clashes with index 0 of
            // own profiles; for example id 25 gives 25 % 9 = 7, plus 1 = 8.
            int colorIndex = (int)
                    (viewModel.getUserId() % 9 +
                            1);
            accentColor = GameUiHelper.palette2Color(colorIndex);
            accentColorDark = GameUiHelper.palette5Color(colorIndex);
        } else {
            accentColor = GameUiHelper.palette2Color(viewModel.getParams().colorIndex);
            accentColorDark =
                    GameUiHelper.palette5Color(viewModel.getParams().colorIndex);
        }
    }

    /**
     * Compares the viewed id with the logged-in id from preferences; this decides polling, menu
     * contents, colours and result codes.
     */
    private boolean isOwnProfile() {
        return viewModel.getUserId().longValue() ==
                Words2Application.getPreferences().getUserId();
    }

    /**
     * Used both by the floating button and by the menu item, which passes a null view; the call
     * does nothing while no room id is known.
     */
    private void joinRoom(View v) {
        if (joinRoomId != null) {
            setResult(1006);
            RoomCodeGenerator.joinRoom(this, joinRoomId,
                    null, true, true);
        }
    }

    private void onPercentageToggled(CompoundButton button, boolean isChecked) {
        updateHundredPercentChart();
    }

    /**
     * The listener fires for each check change in the group, and updateStats reads the checked
     * button itself rather than checkedId.
     */
    private void onModeToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        updateStats();
    }

    private static void onDeleteCancelled(
            DialogInterface dialog, int which) {
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteAccount();
    }

    /**
     * The loaded value is ignored here; refreshAll reads everything back from the view model.
     */
    private void onStatsLoaded(UserDetailedStatsDto stats) {
        refreshAll();
    }

    private void onLogoutClicked() {
        setResult(1002);
        finish();
    }

    private void onFriendAdded(Void unused) {
        viewModel.setFriend(true);
        updateFriendIcon();
        Words2Application.getService().showSnackbar(
                findViewById(R.id.snackbar_frame),
                R.string.userprofile_friend_added,
                Snackbar.LENGTH_SHORT);
    }

    private void onAccountDeleted(Void unused) {
        // Deleting one's own account and deleting another user report different result codes to
        // the caller.
        setResult(isOwnProfile() ? 1004 : 1003);
        finish();
    }

    private void onNameEdited() {
        setResult(1005);
        updateTitle();
    }

    private void onFriendRemoved(Void unused) {
        viewModel.setFriend(false);
        updateFriendIcon();
        Words2Application.getService().showSnackbar(
                findViewById(R.id.snackbar_frame),
                R.string.userprofile_friend_removed,
                Snackbar.LENGTH_SHORT);
    }

    private void onFeedbackSent(Void unused) {
        Words2Application.getService().showSnackbar(
                findViewById(R.id.snackbar_frame),
                R.string.thanks_for_feedback,
                Snackbar.LENGTH_SHORT);
    }

    private void onRoomIdLoaded(Long roomId) {
        joinRoomId = roomId;
        updateJoinRoomFab();
    }

    /**
     * Runs on the Timer's background thread. The counter is incremented before the check, so after
     * startPolling ticks 1 to 9 send requests and tick 10 stops the timer, which at a 3000 ms
     * period is roughly 27 seconds of polling.
     */
    private void pollRoomStatus() {
        if (++refreshCount ==
                10) {
            stopPolling();
        } else {
            Words2Application.getSession().getUserRoomId(
                    viewModel.getUserId(),
                    new NetworkErrorHandler<Long>(this,
                            true,
                            this::onRoomIdLoaded) {
                        // A server error clears the room id, and the button update is posted to
                        // the UI thread because this callback can run off it.
                        @Override
                        protected void onServerError(ApiException ex) {
                            joinRoomId = null;
                            runOnUiThread(UserProfileActivity.this::updateJoinRoomFab);
                        }
                    }
            );
        }
    }

    /**
     * Stopping first keeps two timers from running at once; starting again resets the tick counter
     * so a manual refresh polls for a full round.
     */
    private void refresh() {
        stopPolling();
        startPolling();
        loadStats();
    }

    private void reportAbuse() {
        reportUser("Abuse");
    }

    private void loadStats() {
        LanguageDto language =
                Words2Application.getPreferences().getGameLanguage();
        // If the view model hands back the same LiveData on each call, removing this owner's
        // observers first keeps onStatsLoaded from being registered twice.
        LiveData<UserDetailedStatsDto> stats = viewModel.loadStats(this, language);
        stats.removeObservers(this);
        stats.observe(this, this::onStatsLoaded);
    }

    private void deleteAccount() {
        Words2Application.getSession().deleteUser(
                viewModel.getUserId(),
                new NetworkErrorHandler<>(this, this::onAccountDeleted));
    }

    /**
     * The feedback text is sent as given; reportAbuse always passes the fixed string "Abuse".
     */
    private void reportUser(String feedback) {
        Words2Application.getSession().reportAbuse(
                viewModel.getUserId(),
                feedback,
                new NetworkErrorHandler<>(this, this::onFeedbackSent));
    }

    private void setJoinRoomVisible(boolean visible) {
        if (joinRoomItem != null)
            joinRoomItem.setVisible(visible);
    }

    /**
     * Checking a button goes through the toggle group, so onModeToggled and then updateStats run;
     * a mode other than 3, 4 or 5 checks nothing.
     */
    private void checkModeButton(int gameMode) {
        switch (gameMode) {
            case 3:
                modeToggleGroup.check(mode3Button.getId());
                break;
            case 4:
                modeToggleGroup.check(mode4Button.getId());
                break;
            case 5:
                modeToggleGroup.check(mode5Button.getId());
                break;
        }
    }

    private void shareProfile() {
        Intent chooserIntent = ShareIntentFactory.create(
                viewModel.getUserId(), this);
        startActivity(Intent.createChooser(chooserIntent, null));
    }

    /**
     * Only guest colours are changed, blended through ColorBlender; every other colour is returned
     * as is.
     */
    protected int adjustColorForMode(int colorPalette) {
        if (viewModel.isGuest())
            return ColorBlender.blend(colorPalette, -1, -.2f);
        else
            return colorPalette;
    }

    /**
     * Takes the hue of accentColor and adds a Gaussian offset scaled by 15 and clamped to plus or
     * minus 15 degrees; for example a hue of 200 with nextGaussian 1.4 gives 21, clamped to 15, so
     * 215.
     */
    protected float randomHue(float angle, float distance) {
        float[] array = {0, 0, 0};
        Color.colorToHSV(accentColor, array);
        Random r = RandomProvider.getRandom();
        return array[0] +
                MathUtil.clamp((float) r.nextGaussian() * 15f, -15f, 15f);
    }

    private void editName() {
        new NameInputDialog(this, false).show(this::onNameEdited);
    }

    /**
     * The params are stored under the key that onCreate reads back, so both must use
     * IntentExtras.keyFor with this class; request code 1001 lets the caller tell this screen's
     * result apart.
     */
    public static void start(
            Activity activity,
            UserDto user,
            LanguageDto language, boolean interactive,
            @Nullable Integer colorIndex) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra(IntentExtras.keyFor(UserProfileActivity.class),
                new UserProfileParams(user, language, interactive,
                        colorIndex));
        activity.startActivityForResult(intent, 1001);
    }

    // Periodically asks which room the viewed user is in, so it can be joined.
    private void startPolling() {
        // Own profiles are never polled, since the join action only makes sense for another user.
        if (isOwnProfile())
            return;
        refreshCount = 0;
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                pollRoomStatus();
            }
        };
        refreshTimer = new Timer();
        // The first tick runs at once, with a zero delay, and the rest every 3000 ms.
        refreshTimer.scheduleAtFixedRate(refreshTask, 0, 3000L);
    }

    /**
     * The title follows the switch even before details load; data is set only once details exist,
     * because createdAt comes from them.
     */
    private void updateHundredPercentChart() {
        completionChart.setTitle(
                percentageSwitch.isChecked() ?
                        R.string.rateOf100PercentGames :
                        R.string.numberOf100PercentGames);
        if (viewModel.hasDetails()) {
            if (percentageSwitch.isChecked()) {
                completionChart.setData(percentSeries,
                        0, 0, "%",
                        viewModel.getDetails().createdAt);
            } else {
                completionChart.setData(countSeries,
                        0, 0,
                        viewModel.getDetails().createdAt);
            }
            // The total always comes from the count series, whichever series is drawn, and the
            // null check covers the time before updateStats has built it.
            if (countSeries != null) {
                completionChart.setTotal(countSeries.getTotal());
            }
        }
    }

    private void updateFriendIcon() {
        if (friendItem == null)
            return;
        // The heart is hidden until stats exist, and its outline or filled icon mirrors the view
        // model's friend flag.
        friendItem.setVisible(viewModel.hasStats());
        friendItem.setIcon(viewModel.isFriend() ?
                R.drawable.ic_favorite : R.drawable.ic_favorite_border);
    }

    /**
     * Exactly one of the two join actions is shown when a room id is known: below 0.15 header
     * percentage the floating button, otherwise the menu item. For example 0.10 shows the button
     * and hides the item, and 0.40 hides the button and shows the item. Non-interactive profiles
     * return before either is touched.
     */
    private void updateJoinRoomFab() {
        if (!viewModel.getParams().interactive)
            return;
        if (joinRoomId == null) {
            joinRoomFab.hide();
            setJoinRoomVisible(false);
        } else {
            if (headerView.getPercentage() < .15f) {
                // show is called only when the button is not yet visible, since this runs on every
                // header percentage change.
                if (joinRoomFab.getVisibility() != View.VISIBLE) {
                    joinRoomFab.show();
                    setJoinRoomVisible(false);
                }
            } else {
                if (joinRoomFab.getVisibility() == View.VISIBLE) {
                    joinRoomFab.hide();
                }
                setJoinRoomVisible(true);
            }
        }
    }

    private void updateStats() {
        LanguageDto language = viewModel.getParams().language;
        int gameMode = selectedGameMode();
        // Everything in this block needs loaded stats; without them only the details part further
        // down can run.
        if (viewModel.hasStats()) {
            UserLanguageSizeStatsDto modeStats = viewModel.getSizeStats(gameMode);
            // Passing null counts games of every result across all board sizes; this total scales
            // the overall, place and per-size bars.
            int numberOfGames = viewModel.countGames(null);
            scoreText.setText(String.valueOf(viewModel.getScore()));
            ratingText.setText(GameUiHelper.formatTwoDecimals(modeStats.rating));
            gamesCountText.setText(String.valueOf(numberOfGames));
            int hundredPercentGames = viewModel.countHundredPercentGames();
            StatTable.fillBars(totalBars,
                    numberOfGames,
                    hundredPercentGames);
            // The place bar arrays exist only for non-guests, so they must stay behind this check.
            if (!viewModel.isGuest()) {
                int victories;
                int secondPlaces;
                int thirdPlaces;
                StatTable.fillBars(victoryBars,
                        numberOfGames,
                        victories = viewModel.countGames(1));
                StatTable.fillBars(secondPlaceBars,
                        numberOfGames,
                        secondPlaces = viewModel.countGames(2));
                StatTable.fillBars(thirdPlaceBars,
                        numberOfGames,
                        thirdPlaces = viewModel.countGames(3));
                // Fourth places are derived, not counted: with 20 games, 8 wins, 5 second and 4
                // third places, the bar gets 20 − 17 = 3.
                StatTable.fillBars(fourthPlaceBars,
                        numberOfGames,
                        numberOfGames - (victories + secondPlaces + thirdPlaces));
            }
            if (modeStats.fastest100percentTimeMillis != null) {
                fastestTimeText.setText(GameUiHelper.formatMillisWithTenths(
                        modeStats.fastest100percentTimeMillis));
            } else {
                fastestTimeText.setText(R.string.not_applicable);
            }
            // The hundred-percent group is scaled by games of the selected size only, unlike the
            // per-size rows below, which use the total across sizes.
            hundredPercentGroup.setVisible(modeStats._100percentGames > 0);
            StatTable.fillBars(hundredPercentBars,
                    modeStats.numberOfGames,
                    modeStats._100percentGames);
            StatTable.fillBars(mode3Bars,
                    numberOfGames,
                    viewModel.getSizeStats(3).numberOfGames);
            StatTable.fillBars(mode4Bars,
                    numberOfGames,
                    viewModel.getSizeStats(4).numberOfGames);
            StatTable.fillBars(mode5Bars,
                    numberOfGames,
                    viewModel.getSizeStats(5).numberOfGames);
            GameHistory dataSource = viewModel.getHistory();
            // When the view model has a combined rating, the selector gets null instead of the
            // board size, so the rating chart does not filter by mode.
            ratingChart.setData(new RatingSeries<>(dataSource, language, new LatestRatingSelector(modeStats.rating, viewModel.hasCombinedRating() ? null : gameMode)),
                    0, 10.0F,
                    viewModel.getDetails().createdAt);
            gamesChart.setData(new RankHeaderViewHolder<>(dataSource, language, new GameCounter(gameMode)), viewModel.getDetails().createdAt);
            countSeries = new RankHeaderViewHolder<>(dataSource, language, new PerfectScoreCounter(gameMode));
            percentSeries = new RankHeaderViewHolder<>(dataSource, language, new PerfectScorePercentage(gameMode));
            resultDistributionChart.setData(new OpponentViewHolder(dataSource, language, gameMode), viewModel.getDetails().createdAt);
            // This has to run after countSeries and percentSeries are rebuilt, or the chart would
            // show the previous board size.
            updateHundredPercentChart();
            // A GameCounter built without a mode feeds the all-modes chart, which is why it sits
            // under the all game modes header.
            gamesPerModeChart.setData(new RankHeaderViewHolder<>(dataSource, language, new GameCounter()), viewModel.getDetails().createdAt);
        }
        if (viewModel.hasDetails()) {
            // favouriteLanguageText exists only for non-guests, so guests skip it.
            if (!viewModel.isGuest()) {
                LanguageDto favoriteLanguage = viewModel.getDetails().favoriteLanguage;
                int languageNameId = favoriteLanguage != null ? Languages.getLanguageNameId(favoriteLanguage) : R.string.not_applicable;
                favouriteLanguageText.setText(languageNameId);
            }
            userIdText.setText(IdParser.formatIdWithDashes(viewModel.getDetails().user.id));
            // The registration date uses the device's default locale in medium style, while
            // createdAt also fixes the start of every chart above.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            registrationDateText.setText(dateFormat.format(viewModel.getDetails().createdAt));
        }
    }

    /**
     * Name priority: own profile uses the name stored in preferences, another user uses the loaded
     * name once details exist, and otherwise the name passed at launch; null becomes an empty
     * title.
     */
    private void updateTitle() {
        String username = viewModel.getParams().user.name;
        if (isOwnProfile())
            username =
                    Words2Application.getPreferences().getUserName();
        else if (viewModel.hasDetails())
            username = viewModel.getName();
        headerView.setTitle(username != null ? username : "");
    }

    private void refreshAll() {
        updateFriendIcon();
        updateTitle();
        int preferredGameMode = selectedGameMode();
        // The view model may choose another board size than the one selected, for example when the
        // user has no games in that size.
        int modeToDisplay = viewModel.resolveBoardSize(preferredGameMode);
        // When the size is unchanged, updateStats is called directly; otherwise checking the other
        // button reaches updateStats through onModeToggled.
        if (modeToDisplay == preferredGameMode)
            updateStats();
        else
            checkModeButton(modeToDisplay);
    }

    private void setupCharts() {
        // The inline ad section is added only when no interstitial was requested in onCreate and
        // the preferences allow ads.
        if (!adShown &&
                Words2Application.getPreferences().shouldShowAds()) {
            new AdSection(
                    statLayout, this, adHelper);
        }
        // Views are added to statLayout in call order, so the sequence below is the on-screen
        // order from top to bottom.
        setupToggleGroup(statLayout);
        ratingChart = new GameStatChart<>(
                statLayout, R.string.rating, chartBackgroundColor());
        gamesChart = new GameStatChart<>(
                statLayout, R.string.number_of_games, chartBackgroundColor());
        completionChart = new GameStatChart<>(
                statLayout, R.string.numberOf100PercentGames,
                chartBackgroundColor());
        percentageSwitch = completionChart.addSwitch(R.string.percentage);
        percentageSwitch.setOnCheckedChangeListener(this::onPercentageToggled);
        hundredPercentGroup = new StatTable(statLayout);
        hundredPercentBars = hundredPercentGroup.addBars(
                R.string._100PercentGames, true);
        fastestTimeText = hundredPercentGroup.addValue(
                R.string.fastest100PercentCompletion);
        resultDistributionChart = new GameStatChart<>(
                statLayout, R.string.result_distribution,
                chartBackgroundColor());
        new SectionHeader(statLayout, R.string.all_game_modes);
        gamesPerModeChart = new GameStatChart<>(
                statLayout, R.string.number_of_games, chartBackgroundColor());
        // Place rows are created only for non-guests; updateStats checks the same flag before
        // filling them.
        if (!viewModel.isGuest()) {
            StatTable resultGroup = new StatTable(
                    statLayout);
            victoryBars = resultGroup.addBars(R.string.victories, true);
            secondPlaceBars = resultGroup.addBars(R.string.second_places, true);
            thirdPlaceBars = resultGroup.addBars(R.string.third_places, true);
            fourthPlaceBars = resultGroup.addBars(R.string.fourth_places, true);
        }
        StatTable modeGroup = new StatTable(statLayout);
        mode3Bars = modeGroup.addBars(R.string._3x3, true);
        mode4Bars = modeGroup.addBars(R.string._4x4, true);
        mode5Bars = modeGroup.addBars(R.string._5x5, true);
        totalBars = new StatTable(statLayout).addBars(R.string._100PercentGames, true);
        StatTable personalInfoGroup = new StatTable(
                statLayout);
        if (!viewModel.isGuest()) {
            favouriteLanguageText = personalInfoGroup.addValue(R.string.favourite_language);
        }
        registrationDateText = personalInfoGroup.addValue(R.string.registration_date);
        userIdText = personalInfoGroup.addValue(R.string.user_id);
        // Pre-selects the board size stored in preferences; the resulting toggle calls
        // updateStats, which shows nothing from stats until they load.
        checkModeButton(Words2Application.getPreferences().getGameFieldSize());
    }

    /**
     * Cancelling the task stops further ticks, and cancelling the Timer also ends its background
     * thread; both may be null before the first startPolling.
     */
    private void stopPolling() {
        if (refreshTask != null)
            refreshTask.cancel();
        if (refreshTimer != null)
            refreshTimer.cancel();
    }

    private void setupToggleGroup(LinearLayout parent) {
        RelativeLayout wrapperLayout = new RelativeLayout(this);
        modeToggleGroup = new MaterialButtonToggleGroup(this,
                null,
                R.attr.materialButtonToggleGroupStyle);
        modeToggleGroup.setGravity(Gravity.CENTER);
        // Single and required selection together mean that once a size is checked, tapping it
        // again cannot leave the group empty.
        modeToggleGroup.setSingleSelection(true);
        modeToggleGroup.setSelectionRequired(true);
        modeToggleGroup.addOnButtonCheckedListener(this::onModeToggled);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapperLayout.addView(modeToggleGroup, params);
        mode3Button = createModeButton(3);
        mode4Button = createModeButton(4);
        mode5Button = createModeButton(5);
        parent.addView(wrapperLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.userprofile_toggle_button_height)));
    }

    /**
     * A generated id is needed because the toggle group checks buttons by id. Buttons are added to
     * the group as they are created, so the 3, 4, 5 creation order is also their display order.
     */
    private MaterialButton createModeButton(int mode) {
        MaterialButton button = new MaterialButton(this,
                null, R.attr.materialButtonOutlinedStyle);
        button.setId(View.generateViewId());
        button.setBackgroundTintList(new ColorStateList(
                new int[][]{
                        new int[]{ -android.R.attr.state_checked },
                        new int[]{ android.R.attr.state_checked }
                },
                new int[]{
                        0x00000000, 0xFF2196F3
                }
        ));
        button.setTextColor(toggleTextColors);
        button.setText(GameUiHelper.formatBoardSize(mode));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.userprofile_toggle_button_text_size));
        button.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.userprofile_toggle_button_radius));
        button.setStrokeColor(GameUiHelper.getColorStateList(0xFF0D47A1));
        modeToggleGroup.addView(button);
        return button;
    }

    private void showDeleteAccountDialog() {
        DialogBuilder dialog =
                new DialogBuilder(this);
        dialog.
                setTitle(R.string.delete_account).
                setMessage(R.string.delete_account_confirmation).
                setCancelable(false).
                setNegativeButton(R.string.no, UserProfileActivity::onDeleteCancelled).
                setPositiveButton(R.string.yes, this::onDeleteConfirmed).
                show();
    }

    /**
     * The result code is set before the request, whether or not the change succeeds.
     */
    private void toggleFriend() {
        setResult(1006);
        if (viewModel.isFriend()) {
            Words2Application.getSession().removeFriend(
                    Words2Application.getPreferences().getUserId(),
                    viewModel.getUserId(),
                    new NetworkErrorHandler<>(this, this::onFriendRemoved));
        } else {
            Words2Application.getSession().addFriend(
                    Words2Application.getPreferences().getUserId(),
                    viewModel.getUserId(),
                    new NetworkErrorHandler<Void>(this, this::onFriendAdded) {
                        @Override
                        protected boolean handleCustomError(ApiException ex) {
                            // A full friend list gets its own message and returns true to mark the
                            // error handled; any other error goes to the default handling.
                            if (ex.getType() ==
                                    ExceptionTypeDto.FRIEND_LIST_FULL) {
                                Words2Application.getService().showSnackbar(
                                        findViewById(R.id.snackbar_frame),
                                        R.string.userprofile_friend_list_full,
                                        Snackbar.LENGTH_SHORT);
                                return true;
                            }
                            return super.handleCustomError(ex);
                        }
                    });
        }
    }

    /**
     * True while the lifecycle is STARTED or RESUMED.
     */
    @Override
    public boolean isStarted() {
        return getLifecycle().getCurrentState().isAtLeast(
                Lifecycle.State.STARTED);
    }

    @Override
    protected void onResumeAuthenticated() {
        adHelper.resume();
        updateTitle();
        startPolling();
        if (!viewModel.hasStats())
            loadStats();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserLauncher.init(this);
        setContentView(R.layout.activity_user_profile);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(UserProfileViewModel.class);
        // The view model must be initialised before initColors and anything else that asks about
        // guest status, params or the user id.
        viewModel.init(
                (UserProfileParams) getIntent().getSerializableExtra(IntentExtras.keyFor(UserProfileActivity.class)));
        navHelper = new ToolbarController(this, false, false);
        headerView = findViewById(R.id.float_header_view);
        backgroundView = findViewById(R.id.title_image);
        // Colours must exist before the renderers are built, because their hues come from
        // accentColor.
        initColors();
        backgroundView.setup(new HeaderChartStyle(),
                getResources().getDimensionPixelSize(R.dimen.header_background_height) / 2f,
                findViewById(R.id.collapsing_toolbar_layout),
                new CollapsingBarStyle());
        scoreText = findViewById(R.id.scoreTextView);
        ratingText = findViewById(R.id.ratingTextView);
        gamesCountText = findViewById(R.id.numberOfGamesTextView);
        joinRoomFab = findViewById(R.id.create_room_fab);
        joinRoomFab.setOnClickListener(this::joinRoom);
        statLayout = findViewById(R.id.stat_layout);
        // adHelper has to exist before shouldShowAd runs, since that call may ask it for an
        // interstitial.
        adHelper = new AppDialog(this);
        adShown = shouldShowAd();
        // Moving the header re-runs the choice between floating button and menu item.
        headerView.setOnPercentageChangedHandler(this::updateJoinRoomFab);
        setupCharts();
    }

    /**
     * Items are pruned after inflation: own profiles lose report and friend, others lose share,
     * rename and logout, and non-interactive profiles also lose rename, delete, logout and join,
     * so some ids may be removed twice.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_profile_activity_toolbar_menu, menu);
        joinRoomItem = menu.findItem(R.id.menu_join_room);
        friendItem = menu.findItem(R.id.menu_friend);
        updateFriendIcon();
        // The join item starts hidden; updateJoinRoomFab shows it once a room id exists and the
        // header has moved far enough.
        setJoinRoomVisible(false);
        if (!Words2Application.getPreferences().canDeleteAccount())
            menu.removeItem(R.id.delete_account);
        if (isOwnProfile()) {
            menu.removeItem(R.id.report_abuse);
            menu.removeItem(R.id.menu_friend);
        } else {
            menu.removeItem(R.id.menu_share);
            menu.removeItem(R.id.edit_name);
            menu.removeItem(R.id.logout);
        }
        if (!viewModel.getParams().interactive) {
            menu.removeItem(R.id.edit_name);
            menu.removeItem(R.id.delete_account);
            menu.removeItem(R.id.logout);
            menu.removeItem(R.id.menu_join_room);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        adHelper.destroy();
        super.onDestroy();
    }

    /**
     * Every handled id returns true; unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.edit_name) {
            editName();
        } else if (id == R.id.logout) {
            onLogoutClicked();
        } else if (id == R.id.report_abuse) {
            reportAbuse();
        } else if (id == R.id.delete_account) {
            showDeleteAccountDialog();
        } else if (id == R.id.refresh) {
            refresh();
        } else if (id == R.id.menu_join_room) {
            joinRoom(null);
        } else if (id == R.id.menu_friend) {
            toggleFriend();
        } else if (id == R.id.menu_share) {
            shareProfile();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Polling stops whenever the screen leaves the foreground, so no Timer thread keeps calling
     * the server in the background.
     */
    @Override
    protected void onPause() {
        adHelper.pause();
        stopPolling();
        super.onPause();
    }

    /**
     * The view model keeps its data across recreation, so refreshAll can refill the new views from
     * it without a new request.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        refreshAll();
    }
}
