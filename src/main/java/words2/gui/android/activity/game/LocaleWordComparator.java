/*
 * Orders words for one language, either purely by that language's collator or, when lengthFirst is
 * set, shorter words first with the collator only breaking ties between equal lengths.
 */
package words2.gui.android.activity.game;

import java.text.Collator;
import java.util.Comparator;

import app.ui.Languages;

import words2.common.dto.LanguageDto;

class LocaleWordComparator implements Comparator<String> {
    private final boolean lengthFirst;
    private final Collator collator;

    public LocaleWordComparator(LanguageDto language, boolean lengthFirst) {
        this.lengthFirst = lengthFirst;
        collator = Languages.getCollator(language);
    }

    @Override
    public int compare(String lhs, String rhs) {
        // Any null argument on the left is placed before the other word.
        if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        } else if (lhs.equals(rhs)) {
            return 0;
        } else {
            // Example: with lengthFirst, "cat" against "house" gives 3 - 5 = -2, so the shorter
            // word sorts first.
            if (lengthFirst && lhs.length() != rhs.length()) {
                return lhs.length() - rhs.length();
            } else {
                return collator.compare(lhs, rhs);
            }
        }
    }
}
