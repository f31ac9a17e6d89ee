package app.text;

import kotlin.text.StringsKt;

final class StringParser {
    private StringParser() {
    }

    /**
     * Null for text that is not a whole number in the range of a long.
     */
    static Long parseLong(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
