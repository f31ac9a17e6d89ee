/*
 * Chart data over the last DAYS days: value i applies the stats function to the games of day i,
 * counted back from today, in one language. Nothing is cached, so each getValue call, and each
 * min, max or total scan, filters the whole history again. A null from the function means the day
 * has no value, and the scans skip it.
 */
package statsdata;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.stats.ChartDataSource;
import app.stats.StatsFunction;
import words2.common.dto.LanguageDto;

/**
 * A daily series of a stats function over the player's games: one value per day.
 */
public class RankHeaderViewHolder<T extends Number> implements ChartDataSource<T> {
    protected final GameHistory history;
    protected final LanguageDto language;
    protected final StatsFunction<T> function;

    public RankHeaderViewHolder(GameHistory history, LanguageDto language, StatsFunction<T> function) {
        this.history = history;
        this.language = language;
        this.function = function;
    }

    @Override
    public int getCount() {
        return GameHistory.DAYS;
    }

    @Override
    public T getValue(int i) {
        // The day index is clamped to the oldest day, so an i beyond the range reuses that day's
        // games, while the function still receives the raw i.
        return function.compute(i, history.gamesOfDay(Math.min(i, getCount() - 1), language));
    }

    @Override
    public Calendar getDate(int i) {
        // Not clamped; dayStart gives a date for any i.
        return history.dayStart(i);
    }

    @Override
    public Float getMinValue() {
        Float min = null;
        for (int i = 0; i < getCount(); i++) {
            T value = getValue(i);
            if (value != null && (min == null || value.floatValue() < min)) {
                min = value.floatValue();
            }
        }
        return min;
    }

    @Override
    public Float getMaxValue() {
        Float max = null;
        for (int i = 0; i < getCount(); i++) {
            T value = getValue(i);
            if (value != null && (max == null || value.floatValue() > max)) {
                max = value.floatValue();
            }
        }
        return max;
    }

    @Override
    public int[] getLabelIndices() {
        // The label indexes are 0, 15 and 30; 30 is one past the oldest day, and dayStart still
        // gives it a date.
        return new int[]{0, getCount() / 2, getCount()};
    }

    @Override
    public String getLabel(int i) {
        // Formats the day of the month and the short month name in the device's default locale.
        return new SimpleDateFormat("d MMM", Locale.getDefault()).format(getDate(i).getTime());
    }

    /**
     * The sum over all days, of the same type as the values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getTotal() {
        // Values are summed as double whatever T is, then converted back according to the runtime
        // type of today's value.
        double total = 0;
        for (int i = 0; i < getCount(); i++) {
            T value = getValue(i);
            if (value != null) {
                total += value.doubleValue();
            }
        }
        T sample = getValue(0);
        if (sample instanceof Integer) {
            // The Integer total truncates the sum, so 12.0 becomes 12.
            return (T) Integer.valueOf((int) total);
        }
        if (sample instanceof Float) {
            return (T) Float.valueOf((float) total);
        }
        return (T) Double.valueOf(total);
    }
}
