/* Stand-in for MPAndroidChart (not served here), a renderer: a plain View that keeps the chart data and settings it is given and draws the bars simply. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Keeps the data and components it is given and draws only one bar per entry, scaled to the
 * largest value (at least 1) and grown by animateY; the zoom, touch and border setters do nothing
 * here, unlike MPAndroidChart.
 */
public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis();
    private final YAxis rightAxis = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private BarData data;
    private String noDataText = "";
    private float phaseY = 1f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(32);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * Colors the same paint the bars use, unlike MPAndroidChart, which keeps a separate paint for
     * the no-data text.
     */
    public void setNoDataTextColor(int color) {
        paint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? leftAxis : rightAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = easing.getInterpolation((float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            canvas.drawText(noDataText, 0, getHeight() / 2f, paint);
            return;
        }
        float max = 1;
        for (BarEntry entry : data.getDataSet().getEntries()) {
            max = Math.max(max, entry.getY());
        }
        int count = data.getDataSet().getEntries().size();
        float step = (float) getWidth() / Math.max(1, count);
        int[] colors = data.getDataSet().getColors();
        for (int i = 0; i < count; i++) {
            BarEntry entry = data.getDataSet().getEntries().get(i);
            paint.setColor(colors[i % colors.length]);
            float top = getHeight() * (1 - phaseY * entry.getY() / max);
            float inset = step * (1 - data.getBarWidth()) / 2;
            canvas.drawRect(i * step + inset, top, (i + 1) * step - inset, getHeight(), paint);
        }
    }
}
