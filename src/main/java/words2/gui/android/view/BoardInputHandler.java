/*
 * Turns touches on the letter grid into a word picked by dragging across neighbouring tiles. A
 * down event starts the path on the touched tile. Each move samples points along the finger's
 * travel and extends or shortens the selection. An up event hands the word to the subclass.
 * Subclasses get every change through onWordChanged and the result through onWordSubmitted. The
 * selection, currentWord and start point are state shared across these calls.
 */
package words2.gui.android.view;

import android.view.MotionEvent;

import game.Board;
import game.PatternSpec;

public abstract class BoardInputHandler implements TouchInputHandler {

    protected Board layout;
    protected PatternSpec selection;
    protected String currentWord;
    protected MaterialFieldView fieldView;

    /**
     * Last finger position handled; move handling interpolates from here to the new point, so a
     * fast drag still passes through each tile in between.
     */
    protected double startX;
    protected double startY;

    public BoardInputHandler(Board layout, MaterialFieldView fieldView) {
        this.layout = layout;
        this.fieldView = fieldView;
        // The selection is built from the board's size, so layout must be set before this call.
        reset();
    }

    public void reset() {
        selection = new PatternSpec(layout.size);
        onWordChanged("");
    }

    @Override
    public Board getLayout() {
        return layout;
    }

    public void onTouchDown(MotionEvent event) {
        double x = event.getX();
        double y = event.getY();

        int[] selectedTile = fieldView.cellAt(x, y, false);
        if (selectedTile == null) {
            return;
        }

        // The start point is recorded even when the tile below is already selected, so the next
        // move interpolates from here.
        startX = x;
        startY = y;

        final int col = selectedTile[0];
        final int row = selectedTile[1];

        if (selection.contains(col, row)) {
            return;
        }
        selection.add(col, row);
        onWordChanged(String.valueOf(getLayout().letterAt(col, row)));
        fieldView.invalidate();
    }

    @Override
    public boolean allowsSelection() {
        return true;
    }

    @Override
    public void clearSelection() {
        layout.clearState();
        selection.clear();
    }

    @Override
    public String getCurrentWord() {
        return currentWord;
    }

    @Override
    public PatternSpec getSelection() {
        return selection;
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }

    private void selectAt(int[] tilePosition) {
        final int col = tilePosition[0];
        final int row = tilePosition[1];

        // Index 0 is compared as the end of the path and index 1 as the tile before it; landing on
        // the end tile again changes nothing.
        int[] lastTile = selection.cellAt(0);
        int lastCol = lastTile[0];
        int lastRow = lastTile[1];
        if (lastCol == col && lastRow == row) {
            return;
        }

        // swipe back
        if (selection.contains(col, row)) {
            // Only stepping back onto the second-to-last tile undoes a step, dropping one tile and
            // one letter; touching any other selected tile is ignored, so no tile is used twice.
            int[] previousTile = selection.cellAt(1);
            if (previousTile != null && previousTile[0] == col && previousTile[1] == row) {
                selection.removeLast();
                onWordChanged(currentWord.substring(0, currentWord.length() - 1));
                fieldView.invalidate();
            }
            return;
        }

        // user can only move to an adjacent tile
        if (Math.abs(col - lastCol) > 1 || Math.abs(row - lastRow) > 1) {
            return;
        }

        selection.add(col, row);
        onWordChanged(currentWord + getLayout().letterAt(col, row));
        fieldView.invalidate();
    }

    public void onTouchMove(MotionEvent event) {
        // hasWord reads currentWord, which this class itself only clears, so moves are acted on
        // only after onWordChanged has left a non-empty word there.
        if (!hasWord()) {
            return;
        }

        double newX = event.getX();
        double newY = event.getY();

        // The sample count grows with board size: for size 4 the distance is 6.5, so i runs 0 to 6
        // and points are taken at 0, 1/6.5 up to 6/6.5 of the way from the old point.
        double distance = getLayout().size + 1.5 + 1.0;

        double vx = (newX - startX) / distance;
        double vy = (newY - startY) / distance;

        for (int i = 0; i < distance; i++) {
            double x = startX + i * vx;
            double y = startY + i * vy;
            int[] selectedTile = fieldView.cellAt(x, y, true);
            if (selectedTile != null) {
                selectAt(selectedTile);
            }
        }

        startX = newX;
        startY = newY;
    }

    private boolean hasWord() {
        return currentWord != null && currentWord.length() > 0;
    }

    protected abstract void onWordChanged(String word);

    protected abstract void onWordSubmitted(String word);

    public void onTouchUp(MotionEvent event) {
        if (!hasWord()) {
            return;
        }

        onTouchMove(event); // just in case move ACTION was not occurred

        onWordSubmitted(currentWord);

        // Clearing the word makes later moves and ups do nothing until a touch down starts a new
        // word; the selection is finished rather than cleared.
        currentWord = null;
        selection.finish();
        fieldView.invalidate();
    }


}
