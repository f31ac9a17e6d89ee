package words2.gui.android.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import extras.IntentExtras;
import game.WordScorer;
import words2.common.dto.GameResultDto;
import words2.gui.android.AppTestSupport;
import words2.gui.android.activity.gameover.GameOverActivity;

@RunWith(RobolectricTestRunner.class)
public class InstantGameTest extends AppTestSupport {

    @Test
    public void wordsOnTheGridCountOnceAndGivingUpOpensTheResults() throws Exception {
        signInAsNewGuest();
        InstantGameActivity activity = startGameFromMainMenu();
        List<String> words = List.copyOf(server.wordsOfGame(activity.getGameDto().id));

        assertTrue(activity.submitWord(words.get(0).toUpperCase()));
        assertFalse(activity.submitWord(words.get(0)));
        assertFalse(activity.submitWord("qqq"));

        Intent started = giveUp(activity);

        assertNotNull(started);
        assertEquals(GameOverActivity.class.getName(), started.getComponent().getClassName());
        GameOverActivity.GameArgs args = (GameOverActivity.GameArgs) started.getSerializableExtra(IntentExtras.keyFor(GameOverActivity.class));
        GameResultDto result = args.result;
        assertEquals(1, result.gamePlay.moves.items.size());
        assertEquals(words.get(0), result.gamePlay.moves.items.get(0).word);
        assertEquals(WordScorer.getInstance().score(words.get(0)), result.gamePlay.score);
        assertEquals(List.of("qqq"), args.solution.unacceptedWords);
    }
}
