/*
 * Small numeric helpers.
 */
package common;

public final class MathUtil {
    private MathUtil() {
    }

    /**
     * If min exceeds max, the result is always min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
