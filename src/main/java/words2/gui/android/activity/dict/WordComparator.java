/*
 * Orders words longest first, and words of equal length by the language's collator; equal strings
 * return 0 without consulting the collator.
 */
package words2.gui.android.activity.dict;

import java.text.Collator;
import java.util.Comparator;

import app.ui.Languages;

import words2.common.dto.LanguageDto;

class WordComparator implements Comparator<String> {
	private final Collator collator;

	public WordComparator(LanguageDto language) {
		collator = Languages.getCollator(language);
	}

	@Override
	public int compare(String lhs, String rhs) {
		if (lhs.equals(rhs)) {
			return 0;
		} else {
			if (lhs.length() == rhs.length()) {
				return collator.compare(lhs, rhs);
			} else {
				// Negative when lhs is longer: "cats" against "dog" gives 3 - 4 = -1, so "cats"
				// sorts first.
				return rhs.length() - lhs.length();
			}
		}
	}
}
