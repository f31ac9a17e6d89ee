/*
 * Mutable pair of double coordinates that the trend chart uses as one line vertex; setPosition and
 * copyFrom always overwrite both together.
 */
package app.stats;

public class ChartPoint {
  double x;
  double y;

  public ChartPoint(double x, double y) {
    setPosition(x, y);
  }

  public ChartPoint() {
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void setPosition(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public void copyFrom(ChartPoint point) {
    this.x = point.x;
    this.y = point.y;
  }
}
