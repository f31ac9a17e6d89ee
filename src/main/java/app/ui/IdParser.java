/*
 * Converts between user-typed ids and their display form. parseLongOrNull and parseIdAndName
 * accept loose input and return null instead of throwing. formatIdWithDashes produces the
 * #-prefixed, dash-grouped form that parseLongOrNull strips back off.
 */
package app.ui;

import util.Pair;

import java.util.Locale;

public class IdParser {
    
    
    public static Long parseLongOrNull(String s) {
        // Removes whitespace, '#' and '-', so "#000-123-456" yields 123456; any other non-digit,
        // or a value beyond the long range, ends in null.
        String digits = s.replaceAll("[\\s#-]", "");
        try {
            return Long.valueOf(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }
    
    
    public static Pair<Long, String> parseIdAndName(String text) {
        if (text == null) {
            return null;
        }
        // Quotes are dropped and the text trimmed before splitting, so "42~nick" gives id 42 and
        // name nick; a tilde count other than one falls through to the dash form.
        String[] parts = text
                .replaceAll("\"", "")
                .trim().split("~");
        if (parts.length != 2) {
            parts = text
                    .replaceAll("\"", "")
                    .trim().split("-");
            if (parts.length != 2) {
                return null;
            }
            else {
                // In the dash form the name is the whole cleaned text, with the id and dash
                // included, so "42-nick" gives id 42 and name "42-nick".
                parts[1] = text
                        .replaceAll("\"", "")
                        .trim();
            }
        }
        Long id;
        try {
            // A first part that is not a plain integer makes the whole parse return null.
            id = Long.parseLong(parts[0]);
        } catch (NumberFormatException e) {
            return null;
        }
        String nick = parts[1];
        return Pair.of(id, nick);
    }
    
    
    // zero-padded to nine digits and split into groups of three, e.g. #000-123-456
    public static String formatIdWithDashes(long publicId) {
        String fullParsedId = String.format(Locale.US, "%09d", publicId);
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        // A dash follows each digit whose count of remaining digits after it is a multiple of
        // three, never after the last digit; a ten-digit id 1234567890 becomes #1-234-567-890.
        for (int i = 0; i < fullParsedId.length(); i++) {
            sb.append(fullParsedId.charAt(i));
            if (i != fullParsedId.length() - 1) {
                if ((fullParsedId.length() - i) % 3 == 1)
                    sb.append('-');
            }
        }
        return sb.toString();
    }
    
    
}
