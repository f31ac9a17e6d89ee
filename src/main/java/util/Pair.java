/*
 * Holds two references fixed at construction; the static of builds the same pair with its type
 * arguments inferred.
 */
package util;

/**
 * Two values; either may be null.
 */
public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }
}
