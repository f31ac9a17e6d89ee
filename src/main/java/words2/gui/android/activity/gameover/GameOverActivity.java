package words2.gui.android.activity.gameover;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import extras.IntentExtras;

/**
 * The results of a finished game.
 */
public class GameOverActivity extends AppCompatActivity {
    public static void start(Activity activity, words2.common.dto.GameResultDto result, words2.common.dto.GameDto game,
                             words2.common.dto.GameSolutionDto solution, words2.common.dto.LanguageDto language) {
        Intent intent = new Intent(activity, GameOverActivity.class);
        intent.putExtra(IntentExtras.keyFor(GameOverActivity.class), result);
        activity.startActivity(intent);
    }
}
