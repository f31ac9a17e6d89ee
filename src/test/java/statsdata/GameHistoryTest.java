/*
 * Builds a game history from two plays, one today and one three days ago. It checks the per-day
 * game counts and the rating series, both indexed by days before today.
 */
package statsdata;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;

import org.junit.Test;

import app.stats.GameCounter;
import app.stats.LatestRatingSelector;
import words2.common.dto.GamePlayStatsDto;
import words2.common.dto.LanguageDto;

public class GameHistoryTest {

    private static GamePlayStatsDto playedDaysAgo(int days, double rating) {
        // Each play is dated the given number of whole days before now.
        return new GamePlayStatsDto(days, LanguageDto.en1, 4, new Date(System.currentTimeMillis() - days * 86_400_000L), 5, 10, rating);
    }

    @Test
    public void theChartsReadTodayAtIndexZeroAndEarlierDaysBehindIt() {
        GameHistory history = new GameHistory(List.of(playedDaysAgo(3, 1510), playedDaysAgo(0, 1520)));
        RankHeaderViewHolder<Integer> games = new RankHeaderViewHolder<>(history, LanguageDto.en1, new GameCounter());
        RatingSeries<Double> rating = new RatingSeries<>(history, LanguageDto.en1, new LatestRatingSelector(1500, null));

        assertEquals(Integer.valueOf(1), games.getValue(0));
        // Day 1 had no game, so its count is 0, while days 0 and 3 count one each.
        assertEquals(Integer.valueOf(0), games.getValue(1));
        assertEquals(Integer.valueOf(1), games.getValue(3));
        assertEquals(Double.valueOf(1520), rating.getValue(0));
        // Day 1 carries the latest earlier rating, 1510 from day 3. Day 4 comes before any play,
        // so it falls back to the selector's 1500.
        assertEquals(Double.valueOf(1510), rating.getValue(1));
        assertEquals(Double.valueOf(1500), rating.getValue(4));
    }
}
