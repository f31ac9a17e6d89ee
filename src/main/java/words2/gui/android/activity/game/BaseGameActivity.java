package words2.gui.android.activity.game;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.api.NetworkErrorHandler;
import app.ui.GameUiHelper;
import app.ui.Languages;
import app.ui.Md5Hasher;
import base.BaseActivity;
import game.Board;
import game.WordScorer;
import game.effects.DarkTheme;
import game.effects.LightTheme;
import game.effects.ParticleRenderer;
import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.GameSolutionDto;
import words2.common.dto.LanguageDto;
import words2.common.dto.LetterGridDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.gameover.GameOverActivity;
import words2.gui.android.util.FrameRendererSurfaceView;
import words2.gui.android.view.MaterialFieldView;
import words2.gui.android.view.TouchInputHandler;

/**
 * A timed game on one letter grid. A swiped word counts when its salted hash is one of the grid's
 * and it was not found before; the game ends when the time runs out, every word is found or the
 * player gives up, and the solution then goes to the server.
 */
public abstract class BaseGameActivity extends BaseActivity implements SensorEventListener {
    private static final int TICK_MILLIS = 1000;

    protected final List<PlayerStatsView> playerStats = new ArrayList<>();
    protected final List<PlayerGameInfoView> playerInfoViews = new ArrayList<>();
    protected View playerIntroContainer;
    protected TextView countdownText;
    protected Handler endHandler;
    protected MaterialFieldView fieldView;
    protected View headerView;
    protected View hintContainer;
    protected long startTime;
    protected TouchInputHandler selectionController;
    protected LetterGridDto letterGridModel;
    protected boolean saveEnabled = true;
    protected GamePlayDto foundWords;

    private final Handler tickHandler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private RotateFadeAnimator rotateAnimator;
    private final Set<String> hashes = new HashSet<>();
    private final Set<String> found = new HashSet<>();
    private final List<String> unacceptedWords = new ArrayList<>();
    private Toolbar toolbar;
    private TextView timeText;
    private WordCountView wordCountView;
    private boolean finished;
    private boolean firstTick = true;

    protected abstract GameDto getGameDto();

    protected abstract long getStartTime();

    protected abstract LanguageDto getLanguage();

    /**
     * The room a live game runs in, null for a game of one's own.
     */
    protected abstract Long getRoomId();

    protected abstract void onBackRequested();

    protected abstract void setupGameViews();

    protected abstract boolean isHintDisabled();

    protected abstract void setupToolbarMenu(Menu menu);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fieldView = findViewById(R.id.fieldView);
        fieldView.setTheme(Words2Application.getPreferences().isDarkTheme() ? new DarkTheme() : new LightTheme());
        rotateAnimator = new RotateFadeAnimator(fieldView, this::turnBoard);
        headerView = findViewById(R.id.headerView);
        hintContainer = findViewById(R.id.hintContainer);
        wordCountView = findViewById(R.id.wordCountView);
        timeText = findViewById(R.id.timeText);
        playerInfoViews.add(findViewById(R.id.player_info_1));
        playerInfoViews.add(findViewById(R.id.player_info_2));
        playerInfoViews.add(findViewById(R.id.player_info_3));
        playerInfoViews.add(findViewById(R.id.player_info_4));

        GameDto game = getGameDto();
        letterGridModel = game.letterGrid;
        for (String hash : letterGridModel.retrieveHashes()) {
            hashes.add(hash);
        }
        UserDto user = new UserDto(Words2Application.getPreferences().getUserId(), Words2Application.getPreferences().getUserName(), UserTypeDto.HUMAN);
        foundWords = new GamePlayDto(user, new GamePlayMovesDto());
        startTime = getStartTime();
        // A game of one's own left unfinished resumes with what the player had, where it stopped.
        SavedGame saved = getRoomId() == null ? Words2Application.getPreferences().loadAndClearSavedGame() : null;
        if (saved != null && saved.game.id == game.id && saved.foundWords != null) {
            foundWords = saved.foundWords;
            for (GamePlayMovesDto.GamePlayMoveDto move : foundWords.moves.items) {
                found.add(move.word);
            }
            unacceptedWords.addAll(saved.unacceptedWords);
            startTime = System.currentTimeMillis() - saved.timeSpentMillis;
        }

        bindPlayers(game);
        playerInfoViews.get(0).showPoints(foundWords.score, false);
        findStatsViews();
        setupGameViews();
        wordCountView.updateCounts(hashes, found);
        hintContainer.setVisibility(isHintDisabled() ? View.GONE : View.VISIBLE);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackRequested();
            }
        });
    }

    private void bindPlayers(GameDto game) {
        List<GamePlayDto> plays = new ArrayList<>();
        plays.add(foundWords);
        plays.addAll(getOpponentPlays(game));
        for (int i = 0; i < playerInfoViews.size(); i++) {
            PlayerGameInfoView view = playerInfoViews.get(i);
            if (i < plays.size()) {
                view.bind(letterGridModel.totalScore, plays.get(i), GameUiHelper.palette1Color(i), GameUiHelper.palette1Color(i), 0xFF424242, false);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The other players' plays, each shown in its own row.
     */
    protected List<GamePlayDto> getOpponentPlays(GameDto game) {
        return game.opponentGamePlays;
    }

    protected void findStatsViews() {
        playerIntroContainer = findViewById(R.id.playerIntroContainer);
        countdownText = findViewById(R.id.countdownText);
        playerStats.add(findViewById(R.id.player_stats_1));
        playerStats.add(findViewById(R.id.player_stats_2));
        playerStats.add(findViewById(R.id.player_stats_3));
        playerStats.add(findViewById(R.id.player_stats_4));
    }

    @Override
    protected void onResumeAuthenticated() {
        tickHandler.removeCallbacks(tick);
        if (!finished) {
            tickHandler.post(tick);
        }
        if (Words2Application.getPreferences().isRotateOnShake()) {
            SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        tickHandler.removeCallbacks(tick);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
    }

    /**
     * A shake, an acceleration of over 2.5 g, turns the board of a running game a quarter turn.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) > 2.5 * SensorManager.GRAVITY_EARTH
                && selectionController instanceof SelectionCallback && !finished) {
            rotateAnimator.start();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Turns the letters a quarter turn clockwise: the cell at (col, row) takes the letter from
     * (row, size - 1 - col).
     */
    private void turnBoard() {
        Board board = selectionController.getLayout();
        StringBuilder letters = new StringBuilder();
        for (int row = 0; row < board.size; row++) {
            for (int col = 0; col < board.size; col++) {
                letters.append(board.letterAt(row, board.size - 1 - col));
            }
        }
        selectionController = new SelectionCallback(this, new Board(board.size, letters.toString()), fieldView);
        fieldView.bind(selectionController, getLanguage());
    }

    @Override
    protected void onDestroy() {
        tickHandler.removeCallbacks(tick);
        if (saveEnabled && !finished && getRoomId() == null) {
            Words2Application.getPreferences().setSavedGame(new SavedGame(getGameDto(), foundWords, unacceptedWords, Math.max(0, System.currentTimeMillis() - startTime)));
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game_toolbar_menu, menu);
        setupToolbarMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onTick() {
        boolean first = firstTick;
        firstTick = false;
        onCountdownTick(first);
        if (!finished) {
            tickHandler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /**
     * Shows the time left; when it is up the board plays its ending and the game finishes.
     */
    protected void onCountdownTick(boolean firstOne) {
        if (!hasStarted()) {
            return;
        }
        long remaining = getGameDto().timeLimit * 1000L - (System.currentTimeMillis() - startTime);
        timeText.setText(GameUiHelper.formatSecondsClock((int) Math.max(0, (remaining + 999) / 1000)));
        for (int i = 1; i < playerInfoViews.size(); i++) {
            playerInfoViews.get(i).updateScoreAt(System.currentTimeMillis() - startTime, true);
        }
        if (remaining <= 0 && endHandler == null && !finished) {
            fieldView.startEnding(MaterialFieldView.EndingReason.TIMEOUT);
            showFireworks();
            if (endHandler == null) {
                finishGame();
            }
        }
    }

    protected boolean hasStarted() {
        return System.currentTimeMillis() >= startTime;
    }

    /**
     * Whole seconds until the start, rounded up.
     */
    protected long getCountdownSeconds() {
        return Math.max(0, (startTime - System.currentTimeMillis() + 999) / 1000);
    }

    protected boolean isSoloStart() {
        return true;
    }

    protected void showHintContainer() {
        if (!isHintDisabled()) {
            hintContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the swiping; a board with every word found gets fireworks over it.
     */
    protected void showFireworks() {
        fieldView.disableTouch();
        if (found.size() == hashes.size()) {
            FrameRendererSurfaceView fireworks = findViewById(R.id.fireworksView);
            fireworks.setVisibility(View.VISIBLE);
            fireworks.setFrameCallback(new ParticleRenderer(fieldView, letterGridModel.size));
            fireworks.startRendering();
        }
    }

    protected void createSelectionCallback() {
        selectionController = new SelectionCallback(this, new Board(letterGridModel.size, letterGridModel.letters), fieldView);
        fieldView.bind(selectionController, getLanguage());
    }

    void onWordChanged(String word) {
        if (toolbar != null) {
            toolbar.setSubtitle(word);
        }
    }

    static String hashWord(String word, String salt) {
        return String.format(Locale.US, "%02d", word.length()) + Md5Hasher.md5(word + salt);
    }

    /**
     * Counts the word when it is on the grid and new; returns whether it counted. A word not on
     * the grid is kept for the player's dictionary suggestions.
     */
    boolean submitWord(String word) {
        if (finished || !hasStarted() || word == null) {
            return false;
        }
        String lower = word.toLowerCase(Languages.getLocale(getLanguage()));
        String hash = hashWord(lower, getGameDto().salt);
        if (!hashes.contains(hash) || found.contains(lower)) {
            if (!hashes.contains(hash) && !unacceptedWords.contains(lower)) {
                unacceptedWords.add(lower);
            }
            Words2Application.getService().vibrate(false);
            return false;
        }
        found.add(lower);
        int score = WordScorer.getInstance().score(lower);
        int tenths = (int) ((System.currentTimeMillis() - startTime) / 100);
        foundWords.moves.items.add(new GamePlayMovesDto.GamePlayMoveDto(lower, score, tenths));
        foundWords.score += score;
        playerInfoViews.get(0).showPoints(foundWords.score, true);
        wordCountView.updateCounts(hashes, found);
        if (found.size() == hashes.size() && endHandler == null) {
            fieldView.startEnding(MaterialFieldView.EndingReason.ALL_WORDS_FOUND);
            showFireworks();
            if (endHandler == null) {
                finishGame();
            }
        }
        return true;
    }

    /**
     * Sends the solution: a live game hands the result back to its room, a game of one's own
     * opens the game-over screen.
     */
    protected void finishGame() {
        if (finished) {
            return;
        }
        finished = true;
        tickHandler.removeCallbacks(tick);
        Words2Application.getPreferences().clearSavedGame();
        GameSolutionDto solution = new GameSolutionDto(getGameDto().id, foundWords, unacceptedWords);
        Long roomId = getRoomId();
        if (roomId != null) {
            Words2Application.getSession().finishLiveGame(roomId, solution,
                    new NetworkErrorHandler<>(this, result -> {
                        setResult(2002, new Intent().putExtra("gameResult", result));
                        finish();
                    }));
        } else {
            Words2Application.getPreferences().incrementNumberOfGamesPlayed();
            Words2Application.getSession().finishGame(solution,
                    new NetworkErrorHandler<GameResultDto>(this, result -> {
                        GameOverActivity.start(this, result, getGameDto(), solution, getLanguage());
                        finish();
                    }));
        }
    }
}
