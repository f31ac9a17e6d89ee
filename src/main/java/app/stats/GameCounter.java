/*
 * Counts game-play stat entries, either every entry or only those whose size equals a target fixed
 * at construction.
 */
package app.stats;

import java.util.List;

import words2.common.dto.GamePlayStatsDto;

/**
 * Number of games played, optionally only those of a given size.
 */
public class GameCounter implements StatsFunction<Integer> {

  protected final Integer targetSize;

  public GameCounter(int size) {
    this.targetSize = size;
  }

  @Override
  public Integer compute(final int i, final List<GamePlayStatsDto> stats) {
    // Only the no-argument constructor leaves this null, so every entry is counted; the index
    // argument is never used.
    if (targetSize == null) {
      return stats.size();
    }
    int count = 0;
    for (GamePlayStatsDto entry : stats) {
      if (entry.size == targetSize.intValue()) {
        count++;
      }
    }
    return count;
  }

  public GameCounter() {
    this.targetSize = null;
  }
}
