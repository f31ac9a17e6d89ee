/*
 * Computes the median score of a distribution that maps each score to its number of players. It
 * walks the scores in ascending order and adds up player counts until half of n is reached. The
 * result is fixed at construction and read through getMedian.
 */
package gameover.overall;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import words2.common.dto.LetterGridScoreDistributionDto;

public class MedianCalculator {
    private double median;

    public MedianCalculator(LetterGridScoreDistributionDto dto, int n) {
        int numberOfValues = 0;
        int half = n / 2;
        boolean isEven = (n % 2) == 0;

        // Orders entries by score so the walk runs from the lowest score to the highest.
        Set<Map.Entry<Integer, Integer>> set = new TreeSet<>(
            (first, second) -> first == second ? 0 : first.getKey() - second.getKey());
        set.addAll(dto.numberOfPlayersForScore.entrySet());

        // Walk the scores in ascending order until half of the players are counted
        for (Map.Entry<Integer, Integer> entry : set) {
            int score = entry.getKey();
            int numberOfPlayersWithScore = entry.getValue();

            if (n == 1) {
                median = score;
                break;
            }
            if (!isEven || numberOfValues != half) {
                if (numberOfValues > half) {
                    break;
                }
                numberOfValues += numberOfPlayersWithScore;
                median = score;
            } else {
                // Reached only for an even n when exactly half the players are counted, so the
                // median is the mean of the last counted score and this one. For example, n = 4
                // with two players at 10 and two at 20 gives (10 + 20) / 2 = 15.
                median = (median + score) / 2.0;
                break;
            }
        }
    }

    public double getMedian() {
        return median;
    }
}
