/*
 * Builds a vertical card in code, appends it to the given parent and keeps handles to its views.
 * The top row holds the title, then the total text and any switches added later; below it, a
 * TrendChartView 160 dp tall spans the width. The setData overloads only fill in defaults (no
 * padding, an empty unit suffix) and pass everything on to the chart.
 */
package statsview;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.Date;

import app.stats.ChartDataSource;
import app.stats.TrendChartView;
import words2.gui.android.R;

/**
 * A titled chart card added to a profile's list: the title, an optional total and switch, and a
 * TrendChartView below.
 */
public class GameStatChart<T extends Number & Comparable<T>> {
    private final LinearLayout card;
    private final LinearLayout titleRow;
    private final TextView titleText;
    private final TextView totalText;
    private final TrendChartView<T> chart;

    public GameStatChart(LinearLayout parent, int titleRes, int backgroundColor) {
        Context context = parent.getContext();
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(backgroundColor);
        titleRow = new LinearLayout(context);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A width of 0 with weight 1 makes the title take the space left after the total and
        // switches, pushing those to the row's end.
        titleRow.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        totalText = new TextView(context);
        titleRow.addView(totalText);
        card.addView(titleRow);
        chart = new TrendChartView<>(context);
        chart.setColor(ContextCompat.getColor(context, R.color.userprofile_chart_primary_line));
        titleText.setTextColor(ContextCompat.getColor(context, R.color.userprofile_chart_value_text));
        totalText.setTextColor(ContextCompat.getColor(context, R.color.userprofile_chart_value_text));
        // Converts 160 dp to pixels for this screen's density and rounds the result; for example,
        // a density of 2.0 gives 320 px.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, context.getResources().getDisplayMetrics()));
        card.addView(chart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The card joins the parent during construction, so cards appear in the order they are
        // created.
        parent.addView(card);
        setTitle(titleRes);
    }

    public void setTitle(int titleRes) {
        titleText.setText(titleRes);
    }

    public void setTotal(Object total) {
        // String.valueOf accepts any object, so a null total shows as "null".
        totalText.setText(String.valueOf(total));
    }

    public void setData(ChartDataSource<T> source, Date endDate) {
        setData(source, 0, 0, "", endDate);
    }

    public void setData(ChartDataSource<T> source, float maxPadding, float minPadding, Date endDate) {
        setData(source, maxPadding, minPadding, "", endDate);
    }

    public void setData(ChartDataSource<T> source, float maxPadding, float minPadding, String unitSuffix, Date endDate) {
        chart.setData(source, maxPadding, minPadding, unitSuffix, endDate);
    }

    public SwitchCompat addSwitch(int textRes) {
        SwitchCompat toggle = new SwitchCompat(card.getContext());
        toggle.setText(textRes);
        // The switch copies the title's colour list, so its text matches the title.
        toggle.setTextColor(titleText.getTextColors());
        // Each call appends another switch after the total, at the row's end.
        titleRow.addView(toggle);
        return toggle;
    }
}
