/* Stand-in for MPAndroidChart (not served here), a renderer: a plain View that keeps the chart data and settings it is given and draws the bars simply. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
