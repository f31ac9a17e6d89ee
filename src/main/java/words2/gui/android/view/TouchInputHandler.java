/*
 * Declares what a board touch handler offers: down, move and up handling, the current word,
 * selection and board, and selection and swipe flags.
 */
package words2.gui.android.view;

import android.view.MotionEvent;

import game.Board;
import game.PatternSpec;

public interface TouchInputHandler {

    String getCurrentWord();
    Board getLayout();
    PatternSpec getSelection();
    PatternSpec getSelectionModel();
    void onTouchDown(MotionEvent event);
    void onTouchMove(MotionEvent event);
    void onTouchUp(MotionEvent event);
    void reset();
    boolean allowsSelection();
    boolean isSwipeable();
    void clearSelection();
}
