package words2.gui.android.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import extras.IntentExtras;
import game.WordScorer;
import words2.common.dto.GameResultDto;
import words2.gui.android.AppTestSupport;
import words2.common.dto.GameDto;
import words2.gui.android.activity.gameover.GameOverActivity;
import words2.gui.android.activity.mainmenu.MainMenuActivity;

@RunWith(RobolectricTestRunner.class)
public class InstantGameTest extends AppTestSupport {

    @Test
    public void wordsOnTheGridCountOnceAndGivingUpOpensTheResults() throws Exception {
        signInAsNewGuest();
        InstantGameActivity activity = startGameFromMainMenu().get();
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

    @Test
    public void aGameLeftUnfinishedIsOfferedAgainInTheMainMenu() throws Exception {
        signInAsNewGuest();
        ActivityController<InstantGameActivity> game = startGameFromMainMenu();
        long gameId = game.get().getGameDto().id;
        game.pause().stop().destroy();

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(InstantGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(gameId, ((GameDto) started.getSerializableExtra(IntentExtras.keyFor(InstantGameActivity.class))).id);
    }
}
