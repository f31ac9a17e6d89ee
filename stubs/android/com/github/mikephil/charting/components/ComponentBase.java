/* Stand-in for MPAndroidChart (not served here), a renderer: a plain View that keeps the chart data and settings it is given and draws the bars simply. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
