package words2.gui.android.activity.game;

import java.io.Serializable;

import words2.common.dto.GameDto;

/**
 * A game whose screen closed before it ended, kept so the main menu can offer it again.
 */
public class SavedGame implements Serializable {
    public GameDto game;

    public SavedGame() {
    }

    public SavedGame(GameDto game) {
        this.game = game;
    }
}
