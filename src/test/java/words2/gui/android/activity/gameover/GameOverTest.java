/*
 * Tests the game-over screen on a real finished game. openResultsOfAGame has a rival guest play a
 * grid first, then signs in a new guest, starts a game, gives it up, and builds GameOverActivity
 * from the intent that giving up started. The tests cover the leaderboard and credits, the
 * rewarded video, the word list, the pager's pages and toolbar, dictionary suggestions reaching
 * the server, and word definitions.
 */
package words2.gui.android.activity.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import words2.gui.android.AppTestSupport;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.dict.DictionaryActivity;
import words2.gui.android.activity.gameover.replay.ReplayFragment;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest extends AppTestSupport {

    /**
     * The game-over screen of a game the user just gave up, after a rival played the same grid.
     */
    private GameOverActivity openResultsOfAGame() throws InterruptedException {
        // The rival plays before the user signs in, in the user's language and board size, finding
        // two words, so the leaderboard has a second player.
        server.playGame(server.newGuestToken(), Words2Application.getPreferences().getGameLanguage(),
                Words2Application.getPreferences().getGameFieldSize(), 2);
        signInAsNewGuest();
        Intent intent = giveUp(startGameFromMainMenu().get());
        GameOverActivity activity = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsTheGridsLeaderboardAndSpendsACredit() throws Exception {
        int credits = Words2Application.getPreferences().getNumberOfCredits();
        GameOverActivity activity = openResultsOfAGame();

        RecyclerView leaderboard = activity.findViewById(R.id.resultsListView);
        // Two rows means the rival and the user. The count is polled because the leaderboard fills
        // in after the server answers.
        waitUntil(() -> leaderboard.getAdapter() != null && leaderboard.getAdapter().getItemCount() == 2);

        assertEquals(2, leaderboard.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, leaderboard.getVisibility());
        // Showing the leaderboard costs exactly one credit.
        assertEquals(credits - 1, Words2Application.getPreferences().getNumberOfCredits());
    }

    @Test
    public void withoutCreditsTheRewardedVideoUnlocksTheLeaderboard() throws Exception {
        // Taking away 100 credits leaves none to spend, so the leaderboard starts hidden.
        Words2Application.getPreferences().addCredits(-100);
        GameOverActivity activity = openResultsOfAGame();
        RecyclerView leaderboard = activity.findViewById(R.id.resultsListView);
        assertEquals(View.INVISIBLE, leaderboard.getVisibility());

        activity.findViewById(R.id.playRewardedVideoButton).performClick();
        waitUntil(() -> leaderboard.getAdapter() != null && leaderboard.getAdapter().getItemCount() == 2);

        assertEquals(View.VISIBLE, leaderboard.getVisibility());
        // After the video the balance is expected to be exactly 6, whatever it was before.
        assertEquals(6, Words2Application.getPreferences().getNumberOfCredits());
    }

    /**
     * The word rows of the results page's list, laid out as the screen shows them.
     */
    private static List<RecyclerView.ViewHolder> wordRows(GameOverActivity activity) {
        RecyclerView list = activity.findViewById(R.id.wordsListView);
        list.measure(0, 0);
        // A tall 8000-pixel layout lets every row bind and attach, so the word list is complete.
        // Rows of view type 1 are the word rows; other types are skipped.
        list.layout(0, 0, 1000, 8000);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder.getItemViewType() == 1) {
                rows.add(holder);
            }
        }
        return rows;
    }

    private static MenuItem toolbarItem(GameOverActivity activity, int id) {
        // Idling first lets a pending menu rebuild run, so the item reflects the current page.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    @Test
    public void resultsPageListsTheGridsWords() throws Exception {
        GameOverActivity activity = openResultsOfAGame();
        // Every word in the grid must be listed, compared in lower case, not only the words the
        // player found.
        Set<String> words = activity.getGameArgs().result.letterGrid.retrieveWordsWithCoords().keySet();

        Set<String> listed = new HashSet<>();
        for (RecyclerView.ViewHolder row : wordRows(activity)) {
            listed.add(((TextView) row.itemView.findViewById(R.id.wordTextView)).getText().toString().toLowerCase());
        }

        assertEquals(words, listed);
    }

    private static int windowTop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Runs on a 360 by 640 dp screen, so the layout checks below measure that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachPageOpensIsUsedAndIsLeftThroughThePager() throws Exception {
        GameOverActivity activity = openResultsOfAGame();
        ViewPager pager = activity.findViewById(R.id.pager);

        // Page 1 adds its own toolbar item, and clicking a word there opens the overlay.
        pager.setCurrentItem(1);
        assertNotNull(toolbarItem(activity, R.id.expand_notfound_words));
        wordRows(activity).get(0).itemView.findViewById(R.id.backgroundView).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay).getVisibility());

        // The replay is kept from starting by itself, so play and pause can be checked. This flag
        // is static and outlives the test, which is why the finally block restores it.
        ReplayFragment.autoStartReplay = false;
        try {
            pager.setCurrentItem(2);
            // Leaving the words page hides its overlay.
            assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
            settle();
            View score = activity.findViewById(R.id.playerName_1_score_view);
            View clock = activity.findViewById(R.id.time_text_view);
            View line = activity.findViewById(R.id.time_line_view);
            View boards = activity.findViewById(R.id.fields_row);
            // The score's bottom edge must not fall below the boards row, and the clock must sit
            // centred on the time line, within 1 pixel.
            assertTrue(windowTop(score) + score.getHeight() <= windowTop(boards) + boards.getHeight());
            assertEquals(windowTop(clock) + clock.getHeight() / 2, windowTop(line) + line.getHeight() / 2, 1);
            MenuItem play = toolbarItem(activity, R.id.play);
            // Selecting play changes the item's title to pause. Moving to page 0 must set it back
            // to play.
            activity.onOptionsItemSelected(play);
            assertEquals(activity.getString(R.string.pause), play.getTitle().toString());

            pager.setCurrentItem(0);
            settle();
            assertEquals(activity.getString(R.string.play), play.getTitle().toString());
        } finally {
            ReplayFragment.autoStartReplay = true;
        }
    }

    @Test
    public void dictionarySuggestionsReachTheServer() throws Exception {
        GameOverActivity activity = openResultsOfAGame();
        activity.openDictionary();
        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), dictionary.getComponent().getClassName());

        // The second set holds the added words, which is why the server gets "add [xyz]".
        Words2Application.getPreferences().saveWordLists(Set.of(), Set.of("xyz"));
        // Delivering the dictionary's result, with result code 0, makes the screen send the stored
        // lists to the server; exactly one message is expected.
        shadowOf(activity).receiveResult(dictionary, 0, null);
        waitUntil(() -> !server.received.isEmpty());

        assertEquals(1, server.received.size());
        assertTrue(server.received.get(0).contains("add [xyz]"));
    }

    @Test
    public void aSelectedWordShowsItsDefinition() throws Exception {
        GameOverActivity activity = openResultsOfAGame();
        RecyclerView.ViewHolder row = wordRows(activity).get(0);

        row.itemView.findViewById(R.id.backgroundView).performClick();
        TextView definition = activity.findViewById(R.id.definition_text_view);
        // The definition first shows the loading text, then is replaced. The loaded text must be
        // longer than the word itself.
        assertEquals(activity.getString(R.string.loading_definition), definition.getText().toString());
        waitUntil(() -> !definition.getText().toString().equals(activity.getString(R.string.loading_definition)));

        String word = ((TextView) row.itemView.findViewById(R.id.wordTextView)).getText().toString().toLowerCase();
        assertTrue(definition.getText().length() > word.length());
    }
}
