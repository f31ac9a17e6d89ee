/*
 * Counts entries of the target size whose score equals their total score, and records how many
 * entries had that size.
 */
package app.stats;

import java.util.List;

import words2.common.dto.GamePlayStatsDto;

public class PerfectScoreCounter implements StatsFunction<Integer> {

  protected final int targetSize;
  protected int matchCount;

  public PerfectScoreCounter(int targetSize) {
    this.targetSize = targetSize;
  }

  @Override
  public Integer compute(final int i, final List<GamePlayStatsDto> stats) {
    int perfect = 0;
    // Reset on each call, so matchCount always describes the list passed to the latest compute and
    // serves as the denominator for it.
    matchCount = 0;
    for (GamePlayStatsDto entry : stats) {
      if (entry.size == targetSize) {
        matchCount++;
        if (entry.score == entry.totalScore) {
          perfect++;
        }
      }
    }
    return perfect;
  }
}
