/*
 * A static facade over the text helpers: each of its nine methods passes its arguments unchanged
 * to StringOps, StringParser or StringMatcher and returns that result as is. Null, empty and flag
 * handling are therefore decided entirely by those helpers.
 */
package app.text;

public final class TextFunctionsKt extends TextFunctionsBase {
    public static String replaceChar(String text, char ch, String replacement, int flags, Object extra) {
        return StringOps.replaceChar(text, ch, replacement, flags, extra);
    }

    public static String replaceString(String text, String target, String replacement, int flags, Object extra) {
        return StringOps.replaceString(text, target, replacement, flags, extra);
    }

    public static CharSequence trimSequence(CharSequence text) {
        return StringOps.trimSequence(text);
    }

    /**
     * Returns a boxed Long rather than a primitive, exactly as StringParser produces it.
     */
    public static Long parseLong(String text) {
        return StringParser.parseLong(text);
    }

    /**
     * Unlike replaceString, this takes an ignoreCase switch, which comes before flags and extra in
     * the argument order.
     */
    public static String replaceIgnoringCase(String text, String target, String replacement, boolean ignoreCase, int flags, Object extra) {
        return StringMatcher.replaceIgnoringCase(text, target, replacement, ignoreCase, flags, extra);
    }

    public static boolean startsWithFlag(String text, String prefix, boolean ignoreCase, int flags, Object extra) {
        return StringMatcher.startsWithFlag(text, prefix, ignoreCase, flags, extra);
    }

    /**
     * Accepts any CharSequence, not only String, both for the text and for the sequence searched
     * for.
     */
    public static boolean containsSequence(CharSequence text, CharSequence other, boolean ignoreCase, int flags, Object extra) {
        return StringOps.containsSequence(text, other, ignoreCase, flags, extra);
    }

    public static String replaceSubstring(String text, String target, String replacement, int flags, Object extra) {
        return StringOps.replaceSubstring(text, target, replacement, flags, extra);
    }

    public static String replaceCharWithMask(String text, char ch, String replacement, int flags, Object extra) {
        return StringOps.replaceCharWithMask(text, ch, replacement, flags, extra);
    }
}
