/*
 * Creates a vertical table appended to the parent. Each add call appends a row whose label takes
 * the spare width and returns the views for the caller to fill later; fillBars fills a row
 * returned by addBars.
 */
package statsview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of labelled values; a bar row shows a count and its share of a total.
 */
public class StatTable {
    private final LinearLayout table;

    public StatTable(LinearLayout parent) {
        table = new LinearLayout(parent.getContext());
        table.setOrientation(LinearLayout.VERTICAL);
        parent.addView(table);
    }

    /**
     * Returns the row's label, value and share views.
     */
    public TextView[] addBars(int labelRes, boolean showShare) {
        LinearLayout row = row(labelRes);
        TextView value = new TextView(table.getContext());
        TextView share = new TextView(table.getContext());
        row.addView(value);
        if (showShare) {
            share.setPadding(24, 0, 0, 0);
            row.addView(share);
        }
        // The share view is always returned, even when showShare kept it out of the row, so
        // fillBars can write to it with no visible effect.
        return new TextView[]{(TextView) row.getChildAt(0), value, share};
    }

    public TextView addValue(int labelRes) {
        LinearLayout row = row(labelRes);
        TextView value = new TextView(table.getContext());
        row.addView(value);
        return value;
    }

    public void setVisible(boolean visible) {
        // GONE removes the table from the layout and frees its space, unlike INVISIBLE.
        table.setVisibility(visible ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }

    /**
     * Shows value and, with a positive total, the value's percentage of it.
     */
    public static void fillBars(TextView[] bars, int total, int value) {
        bars[1].setText(String.valueOf(value));
        // The percentage is rounded: 7 of 30 is 23.33, which shows as 23%. A zero or negative
        // total shows nothing instead of dividing by zero.
        bars[2].setText(total > 0 ? Math.round(value * 100f / total) + "%" : "");
    }

    private LinearLayout row(int labelRes) {
        Context context = table.getContext();
        LinearLayout row = new LinearLayout(context);
        TextView label = new TextView(context);
        label.setText(labelRes);
        // A width of 0 with weight 1 lets the label take the spare width, pushing the value and
        // share views to the right.
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        table.addView(row);
        return row;
    }
}
