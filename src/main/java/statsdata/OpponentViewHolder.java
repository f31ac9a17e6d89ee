/*
 * Counts games into ten buckets by score as a share of the grid's total points and serves the
 * counts as bar chart data. The counts are fixed at construction from the history's games in one
 * language and board size. Games whose total is zero or less are left out. getDate returns the
 * construction time for every bar.
 */
package statsdata;

import java.util.Calendar;
import java.util.List;

import app.stats.BarDataSource;
import words2.common.dto.GamePlayStatsDto;
import words2.common.dto.LanguageDto;

/**
 * How the player's games of one board size ended: ten bars for the share of the grid's points
 * reached, 0-9 %, 10-19 %, ... 90-100 %.
 */
public class OpponentViewHolder implements BarDataSource<Integer> {
    private static final int BARS = 10;
    private final int[] counts = new int[BARS];
    private final Calendar now = Calendar.getInstance();

    public OpponentViewHolder(GameHistory history, LanguageDto language, int size) {
        List<GamePlayStatsDto> games = history.getGames(language);
        for (GamePlayStatsDto game : games) {
            if (game.size == size && game.totalScore > 0) {
                // Integer division: a score of 37 out of 100 gives 370 / 100 = 3. The min puts a
                // full score, bucket 10, and any score above the total into bar 9.
                counts[Math.min(BARS - 1, game.score * BARS / game.totalScore)]++;
            }
        }
    }

    @Override
    public int getCount() {
        return BARS;
    }

    @Override
    public Integer getValue(int i) {
        // Indexes past the last bar, such as the 10 among the label indices, read as zero.
        return i < BARS ? counts[i] : 0;
    }

    @Override
    public Calendar getDate(int i) {
        return now;
    }

    @Override
    public Float getMinValue() {
        return 0f;
    }

    @Override
    public Float getMaxValue() {
        int max = 0;
        for (int count : counts) {
            max = Math.max(max, count);
        }
        return (float) max;
    }

    @Override
    public int[] getLabelIndices() {
        // The labels mark the start, middle and end of the axis: 0, 5 and 10.
        return new int[]{0, BARS / 2, BARS};
    }

    @Override
    public String getLabel(int i) {
        // Each label is its index's lower edge: index 0 gives 0%, 5 gives 50% and 10 gives 100%.
        return i * 100 / BARS + "%";
    }

    @Override
    public Integer getTotal() {
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        return total;
    }
}
