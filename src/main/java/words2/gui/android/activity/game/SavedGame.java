package words2.gui.android.activity.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import words2.common.dto.GameDto;
import words2.common.dto.GamePlayDto;

/**
 * A game whose screen closed before it ended, with what the player had found and tried and the
 * time spent, kept so the main menu can offer it again and the game resumes where it stopped.
 */
public class SavedGame implements Serializable {
    public GameDto game;
    public GamePlayDto foundWords;
    public List<String> unacceptedWords = new ArrayList<>();
    public long timeSpentMillis;

    public SavedGame() {
    }

    public SavedGame(GameDto game, GamePlayDto foundWords, List<String> unacceptedWords, long timeSpentMillis) {
        this.game = game;
        this.foundWords = foundWords;
        this.unacceptedWords = unacceptedWords;
        this.timeSpentMillis = timeSpentMillis;
    }
}
