package app.stats;

/**
 * A chart source drawn as bars instead of a line.
 */
public interface BarDataSource<T> extends ChartDataSource<T> {
}
