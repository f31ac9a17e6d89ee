package extras;

/**
 * Intent extra keys: one per screen, named after the class that reads it.
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static String keyFor(Class<?> type) {
        return type.getName() + ".ARGS";
    }
}
