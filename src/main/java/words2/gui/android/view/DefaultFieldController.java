/*
 * A touch input handler that only holds a board and a selection set from outside. Every touch
 * callback does nothing, and it never allows selection or reports a current word or selection
 * model. Because it reports itself as swipeable, a field view draws whatever selection is passed
 * to setSelection.
 */
package words2.gui.android.view;

import android.view.MotionEvent;

import game.Board;
import game.PatternSpec;

public class DefaultFieldController implements TouchInputHandler {
    protected PatternSpec selection;
    protected Board board;

    public DefaultFieldController(Board board) {
        this.board = board;
    }

    @Override
    public void reset() {

    }

    @Override
    public Board getLayout() {
        return board;
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {

    }

    @Override
    public boolean allowsSelection() {
        return false;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public String getCurrentWord() {
        return null;
    }

    @Override
    public PatternSpec getSelection() {
        return selection;
    }

    @Override
    public boolean isSwipeable() {
        return true;
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {

    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {

    }

    @Override
    public PatternSpec getSelectionModel() {
        return null;
    }

    /**
     * The value is stored as given; null means no selection, since the field view checks for null
     * before drawing arrows or highlighting cells.
     */
    public void setSelection(PatternSpec patternSpec) {
        selection = patternSpec;
    }
}
