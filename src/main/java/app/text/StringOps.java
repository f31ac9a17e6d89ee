package app.text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions called with default arguments: a set bit in the mask stands for an
 * argument left at its default (bit n for parameter n, the receiver being parameter 0).
 */
final class StringOps {
    private StringOps() {
    }

    static boolean ignoreCase(boolean given, int mask, int parameter) {
        return (mask & (1 << parameter)) == 0 && given;
    }

    static String replaceChar(String text, char ch, String replacement, int mask, Object marker) {
        return StringsKt.replace(text, String.valueOf(ch), replacement, false);
    }

    static String replaceString(String text, String target, String replacement, int mask, Object marker) {
        return StringsKt.replace(text, target, replacement, false);
    }

    static CharSequence trimSequence(CharSequence text) {
        return StringsKt.trim(text);
    }

    static boolean containsSequence(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase(ignoreCase, mask, 2));
    }

    static String replaceSubstring(String text, String target, String replacement, int mask, Object marker) {
        return replaceString(text, target, replacement, mask, marker);
    }

    static String replaceCharWithMask(String text, char ch, String replacement, int mask, Object marker) {
        return replaceChar(text, ch, replacement, mask, marker);
    }
}
