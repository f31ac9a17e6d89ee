/* Stand-in for MPAndroidChart (not served here), a renderer: a plain View that keeps the chart data and settings it is given and draws the bars simply. */
package com.github.mikephil.charting.animation;

public final class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseOutSine = input -> (float) Math.sin(input * Math.PI / 2);

    private Easing() {
    }
}
