/*
 * Checks WordScorer's scores for words of 3, 5, 8 and 10 letters; the two longest differ by 6,
 * three for each extra letter.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordScorerTest {

    @Test
    public void aWordScoresByItsLengthAndPastTheTableThreeMorePerLetter() {
        WordScorer scorer = WordScorer.getInstance();

        assertEquals(1, scorer.score("cat"));
        assertEquals(3, scorer.score("stone"));
        assertEquals(11, scorer.score("absolute"));
        assertEquals(17, scorer.score("absolutely"));
    }
}
