package app.graphics;

import android.graphics.Color;

/**
 * Colour arithmetic on packed ARGB ints.
 */
public final class ColorBlender {
    private ColorBlender() {
    }

    /**
     * Adds the deltas to the HSV saturation and value, clamped to 0..1.
     */
    public static int adjust(int color, float saturationDelta, float brightnessDelta) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = clamp(hsv[1] + saturationDelta);
        hsv[2] = clamp(hsv[2] + brightnessDelta);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static int shiftHue(int color, float degrees) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = ((hsv[0] + degrees) % 360f + 360f) % 360f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Adds the amount to each of the red, green and blue channels.
     */
    public static int shift(int color, int amount) {
        return Color.argb(Color.alpha(color), channel(Color.red(color) + amount),
                channel(Color.green(color) + amount), channel(Color.blue(color) + amount));
    }

    /**
     * Mixes toward white for a positive amount and toward black for a negative one.
     */
    public static int blend(int color, float amount) {
        return blend(color, amount < 0 ? Color.BLACK : Color.WHITE, Math.abs(amount));
    }

    /**
     * Mixes the two colours; amount 0 gives color, 1 gives other; a negative amount mixes toward
     * the inverse of other.
     */
    public static int blend(int color, int other, float amount) {
        if (amount < 0) {
            other = other ^ 0x00FFFFFF;
            amount = -amount;
        }
        float keep = 1f - amount;
        return Color.argb(Color.alpha(color),
                channel(Math.round(Color.red(color) * keep + Color.red(other) * amount)),
                channel(Math.round(Color.green(color) * keep + Color.green(other) * amount)),
                channel(Math.round(Color.blue(color) * keep + Color.blue(other) * amount)));
    }

    public static int lighten(int color, float amount) {
        return blend(color, Color.WHITE, amount);
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (channel(alpha) << 24);
    }

    /**
     * Six hex digits, no '#'.
     */
    public static String toHex(int color) {
        return String.format("%06X", color & 0xFFFFFF);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private static int channel(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
