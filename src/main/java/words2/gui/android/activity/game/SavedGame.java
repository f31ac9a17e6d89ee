package words2.gui.android.activity.game;

import java.io.Serializable;

import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;

/**
 * A running game put aside when its screen closed: the game, the words found so far and when it
 * started.
 */
public class SavedGame implements Serializable {
    public GameDto game;
    public GamePlayDto foundWords;
    public long startTime;

    public SavedGame() {
    }

    public SavedGame(GameDto game, GamePlayDto foundWords, long startTime) {
        this.game = game;
        this.foundWords = foundWords;
        this.startTime = startTime;
    }
}
