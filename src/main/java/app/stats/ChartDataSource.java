package app.stats;

import java.util.Calendar;

/**
 * The points of a trend chart, one per day; getDate and getValue also answer index getCount(),
 * the end of the last day.
 */
public interface ChartDataSource<T> {
    int getCount();

    T getValue(int i);

    Calendar getDate(int i);

    Float getMinValue();

    Float getMaxValue();

    int[] getLabelIndices();

    String getLabel(int i);

    T getTotal();
}
