package perf;

import app.log.Logger;

/**
 * Times one stretch of work on the calling thread and logs how long it took.
 */
public final class PerformanceTrace {
    private static final ThreadLocal<Long> started = new ThreadLocal<>();

    private PerformanceTrace() {
    }

    public static void start() {
        started.set(System.nanoTime());
    }

    public static void end(String label) {
        Long start = started.get();
        if (start != null) {
            Logger.debug("PERF", label + ": " + (System.nanoTime() - start) / 1000000 + " ms");
        }
    }
}
