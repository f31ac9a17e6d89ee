/*
 * Both methods derive ignoreCase through StringOps.ignoreCase: a set mask bit for that argument
 * forces a case-sensitive match.
 */
package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's matching functions with default arguments, as StringOps takes them.
 */
final class StringMatcher {
    private StringMatcher() {
    }

    static String replaceIgnoringCase(String text, String target, String replacement, boolean ignoreCase, int mask, Object marker) {
        // ignoreCase is parameter 3 here, so mask 8 gives a case-sensitive replace.
        return StringsKt.replace(text, target, replacement, StringOps.ignoreCase(ignoreCase, mask, 3));
    }

    static boolean startsWithFlag(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, StringOps.ignoreCase(ignoreCase, mask, 2));
    }
}
