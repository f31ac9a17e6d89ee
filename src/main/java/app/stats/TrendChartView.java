/*
 * Custom Android view that draws a chart data source either as bars or as a filled line with dots,
 * plus grid lines, x-axis labels and labels for the lowest and highest values. setData stores the
 * source, range padding, unit suffix and end date, clears the cached line points and requests a
 * redraw. onDraw builds paints, insets, step width and gradient once, then draws grid, chart body,
 * x labels and value labels in that order. Data index i sits stepWidth*i left of the right edge,
 * so index 0 is rightmost, and forEachVisiblePoint hands each point to its callback through the
 * pointX/pointY fields.
 */
package app.stats;

import app.graphics.ColorBlender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import words2.gui.android.R;
import words2.gui.android.Words2Application;

public class TrendChartView<T extends Number & Comparable<T>> extends View {

  /**
   * Pixels per kept line point; the view width divided by this sets the skip passed to the point
   * simplifier.
   */
  private final int chartPointSize = 256;

  private final RectF bounds = new RectF();
  private final Path linePath = new Path();
  /**
   * Scratch coordinates written by forEachVisiblePoint just before each callback; addPoint and
   * drawPoint read them.
   */
  private float pointX;
  private float pointY;
  private Paint linePaint;
  private int primaryColor;
  private int bottomInset;
  protected int rightInset;
  /**
   * Horizontal pixels per data index, set once on the first draw from the width and the source's
   * count.
   */
  protected float stepWidth;
  private float lineWidth;
  protected ChartDataSource<T> dataSource;
  /**
   * Minimum padding beyond the minimum value.
   */
  private float minPadding;
  /**
   * Maximum padding beyond the maximum value.
   */
  private float maxPadding;
  protected Paint textPaint;
  private Date endDate;
  private String unitSuffix;
  private LinearGradient fillGradient;
  /**
   * Simplified line points, built on the first buildPath and reused by every later draw until
   * setData sets them back to null.
   */
  private List<ChartPoint> points;

  public TrendChartView(Context context) {
    super(context);
  }

  private void buildPath(final Path path, final Float min, final Float max) {
    if (points == null) {
      // For a 1080-pixel width, 1080/256 = 4.22 rounds to a skip of 4, passed to the simplifier
      // with 0.5.
      double pointSkip = Math.round((float) getWidth() / chartPointSize);
      List<ChartPoint> filteredPoints = new ArrayList<>();
      forEachVisiblePoint(min, max, () -> addPoint(filteredPoints));
      points = PointSimplifier.of(filteredPoints, (int) pointSkip, 0.5).simplify();
    }
    // The first point starts the path and each later point extends it with a straight segment.
    for (ChartPoint chartPoint : points) {
      if (path.isEmpty()) {
        path.moveTo((float) chartPoint.getX(), (float) chartPoint.getY());
      } else {
        path.lineTo((float) chartPoint.getX(), (float) chartPoint.getY());
      }
    }
  }

  private void drawOutlinedText(final Canvas canvas, final String text, final float x, final float y) {
    // Draws the text twice: first a thick outline in the outline colour with a stroke of a quarter
    // of the text size, then normal text on top after restoring stroke width, style and colour;
    // alignment is switched to left and then set back to centre for the x labels.
    float strokeWidth = textPaint.getStrokeWidth();
    Paint.Style style = textPaint.getStyle();
    int color = textPaint.getColor();
    textPaint.setTextAlign(Paint.Align.LEFT);
    textPaint.setStrokeWidth(textPaint.getTextSize() / 4f);
    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.userprofile_chart_value_outline_text));
    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    textPaint.setStrokeCap(Paint.Cap.ROUND);
    canvas.drawText(text, x, y, textPaint);
    textPaint.setStrokeWidth(strokeWidth);
    textPaint.setStyle(style);
    textPaint.setColor(color);
    canvas.drawText(text, x, y, textPaint);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  private void drawBars(Canvas canvas, Float min, Float max, float padding) {
    final int bottom = getHeight() - bottomInset;
    final int right = getWidth() - rightInset;
    for (int i = 0; i < dataSource.getCount(); i++) {
      final Float barHeight = barHeight(min, max, bottom, i);
      // Missing values and bars under 0.001 pixels tall are skipped.
      if (barHeight == null || barHeight < 0.001) {
        continue;
      }
      // Bar i spans stepWidth*(i+1) to stepWidth*i left of the right edge, widened by padding
      // except on the outer sides of the last and first bars; with right 100, step 10, padding 3,
      // bar 2 runs from floor(67) to ceil(83).
      final float left = (float) Math.floor(right - stepWidth * (1 + i) - (i == dataSource.getCount() - 1 ? 0 : padding));
      final float barRight = (float) Math.ceil(right - stepWidth * i + (i == 0 ? 0 : padding));
      canvas.drawRect(left, bottom - barHeight - padding, barRight, bottom, linePaint);
    }
  }

  private Float barHeight(final Float min, final Float max, final int bottom, final int i) {
    final T value = dataSource.getValue(i);
    return value == null ? null : valueToY(min, max, bottom, value.floatValue());
  }

  private int getSecondaryColor() {
    return Words2Application.getPreferences().isDarkTheme() ? 0xFFBDBDBD : ColorBlender.adjust(primaryColor, -0.46f, 0.42f);
  }

  private int getTertiaryColor() {
    return Words2Application.getPreferences().isDarkTheme() ? 0xFFFAFAFA : ColorBlender.adjust(primaryColor, -0.23f, 0.11f);
  }

  private Float valueToY(final Float min, final Float max, final int bottom, final float value) {
    final float range = max - min;
    // Returns height above bottom rather than a screen y, so callers subtract it from bottom; two
    // line widths are kept free and ranges under 1 count as 1. With min 10, max 30, bottom 200,
    // lineWidth 5, value 20 gives 190*10/20 = 95.
    return (bottom - (lineWidth * 2)) * (value - min) / (range < 1 ? 1 : range);
  }

  private void forEachVisiblePoint(final Float min, final Float max, Runnable action) {
    final int bottom = getHeight() - bottomInset;
    final int right = getWidth() - rightInset;
    // Only entries dated no more than three days before endDate are visited, so setData must have
    // supplied endDate before a line chart draws.
    final long firstPoint = endDate.getTime() - 3 * 24 * 3600 * 1000L;
    for (int i = 0; i <= dataSource.getCount(); i++) {
      final Calendar calendar = dataSource.getDate(i);
      if (calendar.getTimeInMillis() >= firstPoint) {
        final Float barHeight = barHeight(min, max, bottom, i);
        if (barHeight != null) {
          // Screen y grows downward from bottom, and x is the right boundary of index i's column,
          // not its centre.
          pointY = bottom - barHeight;
          pointX = right - stepWidth * i;
          action.run();
        }
      }
    }
  }

  private void addPoint(List<ChartPoint> filteredPoints) {
    filteredPoints.add(new ChartPoint(pointX, pointY));
  }

  private void drawPoint(final Canvas canvas) {
    canvas.drawCircle(pointX, pointY, lineWidth * 1.5f, linePaint);
  }

  private void drawLineChart(final Canvas canvas, final Float min, final Float max) {
    final int bottom = getHeight() - bottomInset;

    // Fill pass: the path is closed down to the bottom at its leftmost x and across to the right
    // edge, then filled with the gradient.
    linePaint.setColor(getSecondaryColor());
    linePaint.setStyle(Paint.Style.FILL);
    linePaint.setShader(fillGradient);
    linePath.reset();
    buildPath(linePath, min, max);
    linePath.computeBounds(bounds, true);
    linePath.lineTo(bounds.left, bottom);
    linePath.lineTo(getWidth() - rightInset, bottom);
    canvas.drawPath(linePath, linePaint);

    // The shader is cleared so the stroke uses the tertiary colour instead of the gradient.
    linePaint.setShader(null);
    linePaint.setColor(getTertiaryColor());
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(lineWidth);
    // Rebuilt because the fill pass appended two closing segments to the same path; the cached
    // points make this cheap.
    linePath.reset();
    buildPath(linePath, min, max);
    canvas.drawPath(linePath, linePaint);

    // Dots go on every visible point, including ones the simplifier dropped, with a radius of 1.5
    // line widths.
    linePaint.setColor(primaryColor);
    linePaint.setStyle(Paint.Style.FILL);
    forEachVisiblePoint(min, max, () -> this.drawPoint(canvas));
  }

  private void drawBarChart(final Canvas canvas, final Float min, final Float max) {
    linePaint.setStyle(Paint.Style.FILL);
    linePaint.setColor(primaryColor);
    // The first pass draws primary bars enlarged by lineWidth on the sides and top; the second,
    // unpadded gradient pass paints over their inside, leaving a primary rim.
    drawBars(canvas, min, max, lineWidth);
    linePaint.setShader(fillGradient);
    linePaint.setColor(getSecondaryColor());
    drawBars(canvas, min, max, 0);
    linePaint.setShader(null);
  }

  private void drawValueLabels(final Canvas canvas, final Float min, final Float max) {
    final int bottom = getHeight() - bottomInset;

    final Float lowest = dataSource.getMinValue();
    final String label = Math.round(lowest) + unitSuffix;
    // Labels sit at x 0 at the heights of the data's real lowest and highest values, not the
    // padded range; the top label is skipped when the two lie within 0.01 of each other.
    drawOutlinedText(canvas, label, 0, bottom - valueToY(min, max, bottom, lowest));

    final Float highest = dataSource.getMaxValue();
    if (highest - lowest < 0.01f) {
      return;
    }
    drawOutlinedText(canvas, Math.round(highest) + unitSuffix, 0, bottom - valueToY(min, max, bottom, highest));
  }

  protected void drawLabel(Canvas canvas, int index, String label) {
    int y = getHeight();
    // Centres the label in its index's column; y is the view height, so the baseline lies inside
    // the bottom inset.
    float x = getWidth() - rightInset - index * stepWidth - stepWidth / 2;
    canvas.drawText(label, (int) x, y, textPaint);
  }

  protected void drawXLabels(Canvas canvas) {
    for (int index : dataSource.getLabelIndices()) {
      drawLabel(canvas, index, dataSource.getLabel(index));
    }
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    if (dataSource == null) {
      return;
    }
    // Runs once, on the first draw that has data; stepWidth and the gradient keep the size and
    // primary colour of that moment.
    if (linePaint == null) {
      linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      lineWidth = getResources().getDimensionPixelSize(R.dimen.card_chart_line_width);
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setColor(ContextCompat.getColor(getContext(), R.color.userprofile_chart_value_text));
      textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.card_chart_text_size));
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.BOLD));
      rightInset = 0;
      // Leaves one and a half text heights below the chart for the x labels.
      bottomInset = (int) (1.5f * textPaint.getTextSize());
      stepWidth = (float) (getWidth() - rightInset) / dataSource.getCount();
      fillGradient = new LinearGradient(0, canvas.getHeight() * 0.3f, 0, canvas.getHeight(),
        getSecondaryColor(), ColorBlender.adjust(ColorBlender.shift(primaryColor, -20), -0.3f, 0.2f), Shader.TileMode.CLAMP);
    }
    final Float min = dataSource.getMinValue();
    final Float max = dataSource.getMaxValue();
    // A null minimum means there is nothing to plot, so only the background from super is drawn.
    if (min == null) {
      return;
    }
    // The padding widens the plotted range so the extreme values are kept off the chart edges.
    final Float minToUse = min - minPadding;
    final Float maxToUse = max + maxPadding;
    drawGridLines(canvas, minToUse, maxToUse);
    if (dataSource instanceof BarDataSource) {
      drawBarChart(canvas, minToUse, maxToUse);
    } else {
      drawLineChart(canvas, minToUse, maxToUse);
    }
    drawXLabels(canvas);
    drawValueLabels(canvas, minToUse, maxToUse);
  }

  /**
   * Draws the axis grid lines.
   */
  protected void drawGridLines(Canvas canvas, Float minValue, Float maxValue) {
    int bottom = getHeight() - bottomInset;

    // The range, truncated to int, picks the spacing: range 37 draws a line every 5 with multiples
    // of 10 in the primary colour, while ranges 50 to 199 share step 10 with primary lines every
    // 50.
    int range = (int) (maxValue - minValue);
    int step;
    int labelStep = 5;
    if (range < 10) {
      step = 1;
    } else if (range < 50) {
      step = 5;
      labelStep = 10;
    } else if (range < 100) {
      step = 10;
      labelStep = 50;
    } else if (range < 200) {
      step = 10;
      labelStep = 50;
    } else if (range < 500) {
      step = 100;
      labelStep = 500;
    } else {
      step = 500;
      labelStep = 1000;
    }
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(lineWidth / 2);
    // Starts at the padded minimum rounded down to a multiple of 10, for example 37.4 becomes 30,
    // but lines below the data's real minimum are skipped, so none appear in the bottom padding.
    for (int i = (int) Math.floor(minValue) / 10 * 10; i <= maxValue; i += step) {
      if (i < dataSource.getMinValue()) {
        // Skip lines below the lowest value
        continue;
      }
      int primaryColor = getContext().getResources().getColor(R.color.userprofile_chart_primary_line);
      int secondaryColor = getContext().getResources().getColor(R.color.userprofile_chart_secondary_line);
      if (i % labelStep == 0) {
        linePaint.setColor(primaryColor);
      } else {
        linePaint.setColor(secondaryColor);
      }
      float y = bottom - valueToY(minValue, maxValue, bottom, i);
      // Grid lines run across the whole canvas width, ignoring the right inset.
      canvas.drawLine(0, y, canvas.getWidth(), y, linePaint);
    }
  }

  public void setData(final ChartDataSource<T> dataSource, final float maxPadding, final float minPadding, String unitSuffix,
                      Date endDate) {
    this.maxPadding = maxPadding;
    this.minPadding = minPadding;
    this.dataSource = dataSource;
    this.unitSuffix = unitSuffix;
    this.endDate = endDate;
    // Clearing the cached points makes the next draw simplify the new data again; invalidate
    // schedules that draw.
    points = null;
    invalidate();
  }

  public void setColor(final int primaryColor) {
    // Applies from the next draw, but the fill gradient keeps the colour in effect when onDraw
    // first built it.
    this.primaryColor = primaryColor;
  }
}
