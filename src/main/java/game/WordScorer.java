package game;

/**
 * Points for a found word; they depend on its length alone.
 */
public final class WordScorer {
    private static final WordScorer INSTANCE = new WordScorer();
    private static final int[] POINTS = {0, 0, 1, 1, 2, 3, 5, 8, 11};

    private WordScorer() {
    }

    public static WordScorer getInstance() {
        return INSTANCE;
    }

    public int score(String word) {
        int length = word.length();
        return length < POINTS.length ? POINTS[length] : POINTS[POINTS.length - 1] + 3 * (length - POINTS.length + 1);
    }
}
