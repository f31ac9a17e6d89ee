package statsdata;

import app.stats.StatsFunction;
import words2.common.dto.LanguageDto;

/**
 * The rating at the end of each day: a day without games keeps the day before's rating.
 */
public class RatingSeries<T extends Number> extends RankHeaderViewHolder<T> {
    public RatingSeries(GameHistory history, LanguageDto language, StatsFunction<T> function) {
        super(history, language, function);
    }

    @Override
    public T getValue(int i) {
        for (int day = Math.min(i, getCount() - 1); day < getCount(); day++) {
            T value = super.getValue(day);
            if (value != null) {
                return value;
            }
        }
        return function.compute(-1, history.gamesOfDay(getCount() - 1, language));
    }
}
