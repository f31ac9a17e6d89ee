package dictionary;

import java.io.Serializable;
import java.util.Set;

import words2.common.dto.LanguageDto;

/**
 * The words of a finished game that the player may suggest to add to or remove from the
 * dictionary.
 */
public class DictionaryRequest implements Serializable {
    private final LanguageDto language;
    private final Set<String> acceptedWords;
    private final Set<String> unacceptedWords;

    public DictionaryRequest(LanguageDto language, Set<String> acceptedWords, Set<String> unacceptedWords) {
        this.language = language;
        this.acceptedWords = acceptedWords;
        this.unacceptedWords = unacceptedWords;
    }

    public LanguageDto getLanguage() {
        return language;
    }

    public Set<String> getAcceptedWords() {
        return acceptedWords;
    }

    public Set<String> getUnacceptedWords() {
        return unacceptedWords;
    }
}
