package game;

/**
 * The square letter grid; cell (col,row) holds letters.charAt(row * size + col).
 */
public class Board {
    public final int size;
    private final String letters;

    /**
     * An empty board: every cell is blank.
     */
    public Board(int size) {
        this(size, null);
    }

    public Board(int size, String letters) {
        this.size = size;
        this.letters = letters;
    }

    /**
     * Returns null for a blank cell.
     */
    public Character charAt(int col, int row) {
        if (letters == null) {
            return null;
        }
        return letters.charAt(row * size + col);
    }

    public char letterAt(int col, int row) {
        return letters.charAt(row * size + col);
    }

    /**
     * The board keeps no per-cell state besides its letters.
     */
    public void clearState() {
    }
}
