package words2.gui.android.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;


import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import extras.IntentExtras;
import game.WordScorer;
import words2.common.dto.GameResultDto;
import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.gameover.GameOverActivity;
import words2.gui.android.activity.mainmenu.MainMenuActivity;
import words2.gui.android.view.MaterialFieldView;

@RunWith(RobolectricTestRunner.class)
public class InstantGameTest extends AppTestSupport {

    /**
     * Swipes the path, given as column and row digits, across the board as a finger would.
     */
    private static void swipe(MaterialFieldView field, int size, String path, boolean lift) {
        // The board is measured, laid out and drawn at a fixed 900 by 900 pixels before any touch,
        // so the cell size computed below matches the view's real geometry.
        field.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 900, 900);
        field.draw(new Canvas(Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)));
        float cell = 900f / size;
        for (int i = 0; i < path.length(); i += 2) {
            // Each digit pair maps to a cell centre. For example, with size 4 each cell is 225
            // pixels, so the pair 21 becomes x = 2.5 × 225 = 562.5 and y = 1.5 × 225 = 337.5. A
            // digit is a single character, so paths can only address columns and rows 0 to 9.
            float x = (path.charAt(i) - '0' + 0.5f) * cell;
            float y = (path.charAt(i + 1) - '0' + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            field.onTouch(field, MotionEvent.obtain(0, 0, action, x, y, 0));
            // The release comes after the last pair only when lift is set; otherwise the swipe
            // stays open and the selection can be read mid-gesture.
            if (lift && i + 2 == path.length()) {
                field.onTouch(field, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void wordsOnTheGridCountOnceAndGivingUpOpensTheResults() throws Exception {
        signInAsNewGuest();
        InstantGameActivity activity = startGameFromMainMenu().get();
        Map<String, String> grid = server.wordsOfGame(activity.getGameDto().id);
        List<String> words = List.copyOf(grid.keySet());

        swipe(activity.findViewById(R.id.fieldView), activity.getGameDto().letterGrid.size, grid.get(words.get(0)), true);
        // The swiped word has already been entered, so submitting it again must return false. A
        // string that is not on the grid must return false as well.
        assertFalse(activity.submitWord(words.get(0)));
        assertFalse(activity.submitWord("qqq"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.findViewById(R.id.fab).isShown());

        Intent started = giveUp(activity);

        assertNotNull(started);
        assertEquals(GameOverActivity.class.getName(), started.getComponent().getClassName());
        GameOverActivity.GameArgs args = (GameOverActivity.GameArgs) started.getSerializableExtra(IntentExtras.keyFor(GameOverActivity.class));
        GameResultDto result = args.result;
        // A single move holding the swiped word shows that the second submit added nothing, and
        // the score equals WordScorer's value for that one word.
        assertEquals(1, result.gamePlay.moves.items.size());
        assertEquals(words.get(0), result.gamePlay.moves.items.get(0).word);
        assertEquals(WordScorer.getInstance().score(words.get(0)), result.gamePlay.score);
        // The rejected string is not lost: it comes back in the solution's unaccepted words.
        assertEquals(List.of("qqq"), args.solution.unacceptedWords);
    }

    @Test
    public void theCountersShowHowManyWordsOfEachLengthAreLeft() throws Exception {
        signInAsNewGuest();
        InstantGameActivity activity = startGameFromMainMenu().get();
        List<String> words = List.copyOf(server.wordsOfGame(activity.getGameDto().id).keySet());
        // waitUntil repeats the submit until it returns true, so the first word is counted before
        // the counters are read.
        waitUntil(() -> activity.submitWord(words.get(0)));

        WordCountView counters = activity.findViewById(R.id.wordCountView);
        // Counters run from length 2 to 8, and longer words count toward 8. A length shows the
        // number of words still to find, or an en dash if the grid never had a word of that
        // length. Example: grid word lengths 3 (found), 3 and 5 give "1" for 3 and 5 and a dash
        // for 4. If the found word were the only 3-letter word, length 3 would show "0", not a
        // dash.
        for (int length = 2; length <= 8; length++) {
            int left = 0;
            for (String word : words.subList(1, words.size())) {
                left += Math.min(word.length(), 8) == length ? 1 : 0;
            }
            boolean any = left > 0 || Math.min(words.get(0).length(), 8) == length;
            assertEquals(any ? String.valueOf(left) : "\u2013", counters.lowerCounters[length].getText().toString());
        }
    }

    @Test
    public void aDamagedSavedGameIsDroppedAndANewGameStarts() throws Exception {
        signInAsNewGuest();
        // Stores a savedGame value that parses as JSON but has only a numeric game field, before
        // the game screen starts.
        Words2Application.getPreferences().getPreferences().edit().putString("savedGame", "{\"game\": 1}").commit();

        InstantGameActivity activity = startGameFromMainMenu().get();

        assertNotNull(activity.getGameDto());
        // A new game starts anyway, and the bad saved game has been cleared from the preferences.
        assertNull(Words2Application.getPreferences().getSavedGame());
    }

    @Test
    public void aSwipeOnlyStepsToAdjacentTiles() throws Exception {
        signInAsNewGuest();
        InstantGameActivity activity = startGameFromMainMenu().get();
        String letters = activity.getGameDto().letterGrid.letters;

        // The path visits (0,0), then (2,1) twice. Column 2, row 1 does not touch (0,0), so the
        // selection stays at the first tile, and the subtitle shows only the first letter of the
        // grid.
        swipe(activity.findViewById(R.id.fieldView), activity.getGameDto().letterGrid.size, "002121", false);

        assertEquals(letters.substring(0, 1), String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle()));
    }

    @Test
    public void anOpponentsScoreShowsOnceTheGameReachesTheTimeTheirWordWasFound() throws Exception {
        // The opponent plays first, in the same language and board size, finding one word. That
        // play is on the server before this user's game starts.
        GameResultDto opponent = server.playGame(server.newGuestToken(), Words2Application.getPreferences().getGameLanguage(),
                Words2Application.getPreferences().getGameFieldSize(), 1);
        signInAsNewGuest();
        InstantGameActivity activity = startGameFromMainMenu().get();
        TextView points = activity.findViewById(R.id.player_info_2).findViewById(R.id.player_points);
        assertEquals("0", points.getText().toString());

        // The opponent's points start at 0 and change only once the game clock reaches the time of
        // the opponent's word; the new value must be the opponent's whole score.
        waitUntil(() -> !points.getText().toString().equals("0"));

        assertEquals(String.valueOf(opponent.gamePlay.score), points.getText().toString());
    }

    @Test
    public void aShakeTurnsTheBoardAQuarterTurnAndWordsAreSwipedOnTheTurnedBoard() throws Exception {
        signInAsNewGuest();
        // The rotate-on-shake setting and an accelerometer must both be in place before the
        // activity starts, so it can register for sensor events.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.rotate_on_shake_key), true).commit();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        InstantGameActivity activity = startGameFromMainMenu().get();
        int size = activity.getGameDto().letterGrid.size;
        Map.Entry<String, String> word = server.wordsOfGame(activity.getGameDto().id).entrySet().iterator().next();

        // The test expects a sideways reading of 40 on x, alongside 9.8 on z, to count as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StringBuilder turned = new StringBuilder();
        for (int i = 0; i < word.getValue().length(); i += 2) {
            // A quarter turn sends column c, row r to column size−1−r, row c. For example, with
            // size 4 the pair 01 (column 0, row 1) becomes 20.
            turned.append(size - 1 - (word.getValue().charAt(i + 1) - '0')).append(word.getValue().charAt(i));
        }
        swipe(activity.findViewById(R.id.fieldView), size, turned.toString(), true);

        // False means the swipe on the turned coordinates already entered the word, which proves
        // the board was turned.
        assertFalse(activity.submitWord(word.getKey()));
    }

    @Test
    public void aGameLeftUnfinishedContinuesFromTheMainMenuWithItsWordsAndClock() throws Exception {
        signInAsNewGuest();
        ActivityController<InstantGameActivity> left = startGameFromMainMenu();
        long gameId = left.get().getGameDto().id;
        String word = server.wordsOfGame(gameId).keySet().iterator().next();
        waitUntil(() -> left.get().submitWord(word));
        settle();
        // The time spent so far is recorded before the activity is destroyed, to compare with the
        // clock of the resumed game.
        long spent = System.currentTimeMillis() - left.get().startTime;
        left.pause().stop().destroy();

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(menu).getNextStartedActivity();
        InstantGameActivity resumed = Robolectric.buildActivity(InstantGameActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(gameId, resumed.getGameDto().id);
        // The word found before leaving is still counted: it can't be entered again, and the
        // player's points equal its score.
        assertFalse(resumed.submitWord(word));
        assertEquals(String.valueOf(WordScorer.getInstance().score(word)), ((TextView) resumed.findViewById(R.id.player_info_1).findViewById(R.id.player_points)).getText().toString());
        // The resumed clock counts from the old start time instead of restarting, so the elapsed
        // time is at least what was spent before.
        assertTrue(System.currentTimeMillis() - resumed.startTime >= spent);
    }
}
