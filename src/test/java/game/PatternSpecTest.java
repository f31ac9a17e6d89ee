package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PatternSpecTest {

    private static String spell(Board board, PatternSpec path) {
        List<int[]> cells = new ArrayList<>();
        path.fillCells(cells);
        StringBuilder word = new StringBuilder();
        for (int[] cell : cells) {
            word.append(board.letterAt(cell[0], cell[1]));
        }
        return word.toString();
    }

    @Test
    public void coordinatesAreColumnThenRowInPathOrder() {
        assertEquals("table", spell(new Board(3, "taraieebl"), new PatternSpec(3, "0001122221")));
    }

    @Test
    public void theLatestCellComesFirstAndRemovingItStepsBack() {
        PatternSpec path = new PatternSpec(3, "0011");

        assertArrayEquals(new int[]{1, 1}, path.cellAt(0));
        assertArrayEquals(new int[]{0, 0}, path.cellAt(1));
        assertNull(path.cellAt(2));
        path.removeLast();
        assertEquals(1, path.getLength());
        assertArrayEquals(new int[]{0, 0}, path.getHintCell());
    }

    @Test
    public void aFinishedPathLetsTheNextWordStartAnywhere() {
        PatternSpec path = new PatternSpec(3, "0011");

        path.finish();

        assertEquals(0, path.getLength());
        assertArrayEquals(new int[]{-1, -1}, path.getHintCell());
    }

    @Test
    public void pathsWithTheSameCellsAreEqual() {
        assertEquals(new PatternSpec(4, "0102"), new PatternSpec(4, "0102"));
    }

    @Test
    public void longerWordsScoreMore() {
        WordScorer scorer = WordScorer.getInstance();

        assertEquals(scorer.score("cat"), scorer.score("dog"));
        assertEquals(true, scorer.score("stone") > scorer.score("note"));
        assertEquals(true, scorer.score("abcdefghijk") > scorer.score("abcdefghij"));
    }
}
