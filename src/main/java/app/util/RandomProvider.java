package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The one random source of the app, shared so that every effect draws from the same sequence.
 */
public final class RandomProvider {
    private static final Random RANDOM = new Random();

    private RandomProvider() {
    }

    public static Random getRandom() {
        return RANDOM;
    }

    /**
     * Returns a shuffled copy; the given list is left as it is.
     */
    public static <T> List<T> shuffle(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        Collections.shuffle(copy, RANDOM);
        return copy;
    }
}
