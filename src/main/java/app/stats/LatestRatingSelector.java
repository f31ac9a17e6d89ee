/*
 * Picks the rating of the most recent stats entry, optionally limited to one game size, and gives
 * a fixed starting rating for index -1.
 */
package app.stats;

import java.util.List;

import words2.common.dto.GamePlayStatsDto;

public class LatestRatingSelector implements StatsFunction<Double> {

  private final double defaultRating;
  private final Integer targetSize;

  public LatestRatingSelector(double defaultRating, Integer targetSize) {
    this.defaultRating = defaultRating;
    this.targetSize = targetSize;
  }

  @Override
  public Double compute(final int i, final List<GamePlayStatsDto> stats) {
    // Index -1 asks for the starting rating
    if (i == -1) {
      return defaultRating;
    }
    // An empty list yields null rather than the default rating, as does a list with no entry of
    // the target size.
    if (stats.isEmpty()) {
      return null;
    }
    if (targetSize == null) {
      return stats.get(stats.size() - 1).rating;
    }
    // Scans from the end so the last match wins; sizes [4, 5, 4] with target 5 return the middle
    // entry's rating.
    for (int index = stats.size() - 1; index >= 0; index--) {
      final GamePlayStatsDto stat = stats.get(index);
      if (stat.size == targetSize.intValue()) {
        return stat.rating;
      }
    }
    return null;
  }
}
