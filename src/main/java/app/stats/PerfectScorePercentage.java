/*
 * Turns the perfect-score count for one game size into a percentage of all games of that size.
 */
package app.stats;

import java.util.List;

import words2.common.dto.GamePlayStatsDto;

/**
 * Percentage of perfect scores.
 */
public class PerfectScorePercentage implements StatsFunction<Float> {

  private final PerfectScoreCounter counter;

  public PerfectScorePercentage(int targetSize) {
    counter = new PerfectScoreCounter(targetSize);
  }

  @Override
  public Float compute(final int i, final List<GamePlayStatsDto> stats) {
    int perfect = counter.compute(i, stats);
    // Read straight after compute on the same list; zero matches return 0 instead of dividing, and
    // 3 perfect of 4 gives 75.
    int matches = counter.matchCount;
    if (matches == 0) {
      return 0f;
    }
    return perfect * 100f / matches;
  }
}
