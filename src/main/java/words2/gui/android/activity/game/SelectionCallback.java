package words2.gui.android.activity.game;

import game.Board;
import game.PatternSpec;
import words2.gui.android.view.BoardInputHandler;
import words2.gui.android.view.MaterialFieldView;

/**
 * The game's board input: the word being swiped is shown in the toolbar and handed to the game
 * when the finger lifts.
 */
class SelectionCallback extends BoardInputHandler {
    private final BaseGameActivity activity;

    SelectionCallback(BaseGameActivity activity, Board board, MaterialFieldView fieldView) {
        super(board, fieldView);
        this.activity = activity;
    }

    @Override
    protected void onWordChanged(String word) {
        currentWord = word;
        if (activity != null) {
            activity.onWordChanged(word);
        }
    }

    @Override
    protected void onWordSubmitted(String word) {
        activity.submitWord(word);
    }

    @Override
    public PatternSpec getSelectionModel() {
        return null;
    }
}
