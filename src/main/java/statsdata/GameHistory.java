package statsdata;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import words2.common.dto.GamePlayStatsDto;
import words2.common.dto.LanguageDto;

/**
 * A player's games grouped by day, over the days up to today.
 */
public class GameHistory {
    public static final int DAYS = 30;

    private final List<GamePlayStatsDto> games;

    public GameHistory(List<GamePlayStatsDto> games) {
        this.games = games == null ? new ArrayList<>() : games;
    }

    /**
     * Midnight that starts day i, counted back from today, as the charts read their indexes:
     * day 0 is today and day -1 tomorrow.
     */
    public Calendar dayStart(int i) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -i);
        return day;
    }

    /**
     * The games of day i in the language, oldest first.
     */
    public List<GamePlayStatsDto> gamesOfDay(int i, LanguageDto language) {
        long from = dayStart(i).getTimeInMillis();
        long to = dayStart(i - 1).getTimeInMillis();
        List<GamePlayStatsDto> result = new ArrayList<>();
        for (GamePlayStatsDto game : games) {
            long time = game.startedAt.getTime();
            if (game.language == language && time >= from && time < to) {
                result.add(game);
            }
        }
        return result;
    }

    public List<GamePlayStatsDto> getGames(LanguageDto language) {
        List<GamePlayStatsDto> result = new ArrayList<>();
        for (GamePlayStatsDto game : games) {
            if (game.language == language) {
                result.add(game);
            }
        }
        return result;
    }
}
