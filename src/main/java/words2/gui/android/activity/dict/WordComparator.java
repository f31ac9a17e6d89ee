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

	/**
	 * Longer words sort first; words of equal length are ordered by the language's collator. For
	 * example "house" comes before "cat".
	 */
	@Override
	public int compare(String words1, String words2) {
		if (words1.equals(words2)) {
			return 0;
		} else {
			if (words1.length() == words2.length()) {
				return collator.compare(words1, words2);
			} else {
				return words2.length() - words1.length();
			}
		}
	}
}
