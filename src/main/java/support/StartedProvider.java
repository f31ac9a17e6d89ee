package support;

/**
 * A screen that can tell whether it is started, so that polling answers arriving later are
 * dropped.
 */
public interface StartedProvider {
    boolean isStarted();
}
