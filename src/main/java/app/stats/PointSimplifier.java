/*
 * The first skip points are copied unchanged; the remaining run keeps its endpoints, and mark
 * recursively keeps the point farthest from the current segment while that distance exceeds
 * tolerance.
 */
package app.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops points that lie within tolerance of the line through their neighbours (Douglas-Peucker);
 * the first skip points are kept as they are.
 */
public final class PointSimplifier {
    private final List<ChartPoint> points;
    private final int skip;
    private final double tolerance;

    private PointSimplifier(List<ChartPoint> points, int skip, double tolerance) {
        this.points = points;
        this.skip = skip;
        this.tolerance = tolerance;
    }

    public static PointSimplifier of(List<ChartPoint> points, int skip, double tolerance) {
        return new PointSimplifier(points, skip, tolerance);
    }

    public List<ChartPoint> simplify() {
        // Both bounds are clamped, so a skip past the end copies every point and leaves rest
        // empty.
        List<ChartPoint> result = new ArrayList<>(points.subList(0, Math.min(skip, points.size())));
        List<ChartPoint> rest = points.subList(Math.min(skip, points.size()), points.size());
        // Two or fewer points have nothing between them to drop.
        if (rest.size() <= 2) {
            result.addAll(rest);
            return result;
        }
        boolean[] keep = new boolean[rest.size()];
        keep[0] = true;
        keep[rest.size() - 1] = true;
        mark(rest, 0, rest.size() - 1, keep);
        for (int i = 0; i < rest.size(); i++) {
            if (keep[i]) {
                result.add(rest.get(i));
            }
        }
        return result;
    }

    private void mark(List<ChartPoint> list, int first, int last, boolean[] keep) {
        ChartPoint a = list.get(first);
        ChartPoint b = list.get(last);
        double farthest = -1;
        int index = -1;
        for (int i = first + 1; i < last; i++) {
            double distance = distance(list.get(i), a, b);
            if (distance > farthest) {
                farthest = distance;
                index = i;
            }
        }
        // Strictly greater: a point exactly at tolerance is dropped. The split point ends one half
        // and starts the other.
        if (index >= 0 && farthest > tolerance) {
            keep[index] = true;
            mark(list, first, index, keep);
            mark(list, index, last, keep);
        }
    }

    /**
     * Perpendicular distance from p to the line through a and b; with a=(0,0), b=(2,0), p=(1,1):
     * dx=2, dy=0, |0-2+0-0|/2 = 1.
     */
    private static double distance(ChartPoint p, ChartPoint a, ChartPoint b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double length = Math.hypot(dx, dy);
        // When a and b coincide there is no line, so the plain distance to a is used.
        if (length == 0) {
            return Math.hypot(p.getX() - a.getX(), p.getY() - a.getY());
        }
        return Math.abs(dy * p.getX() - dx * p.getY() + b.getX() * a.getY() - b.getY() * a.getX()) / length;
    }
}
