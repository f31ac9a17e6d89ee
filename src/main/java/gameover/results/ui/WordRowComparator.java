package gameover.results.ui;

import java.text.Collator;
import java.util.Comparator;

import app.ui.Languages;

import words2.common.dto.LanguageDto;

/**
 * Prepared for comparisons to build {@link ResultsAdapter#allRows} and its collapsed version {@link ResultsAdapter#foundRows}.
 */
class WordRowComparator implements Comparator<WordRow> {

    private final Collator collator;

    WordRowComparator(LanguageDto language) {
        this.collator = Languages.getCollator(language);
    }

    /**
     * Sorts words by:
     * 1) length decrementally
     * 2) language specific alphabetically.
     */
    @Override
    public int compare(WordRow lhs, WordRow rhs) {
        if (lhs == rhs) {
            return 0;
        }
        // Equal lengths go to the language collator; otherwise longer words sort first. Lengths
        // are non-negative, so the difference cannot overflow.
        if (lhs.word.length() == rhs.word.length()) {
            return collator.compare(lhs.word, rhs.word);
        }
        return rhs.word.length() - lhs.word.length();
    }

}
