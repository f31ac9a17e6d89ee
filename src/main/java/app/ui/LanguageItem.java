package app.ui;

import words2.common.dto.LanguageDto;

/**
 * One row of the language list: its place in the list, the language and its shown name.
 */
public class LanguageItem {
    public final int order;
    public final LanguageDto language;
    public final String name;

    public LanguageItem(int order, LanguageDto language, String name) {
        this.order = order;
        this.language = language;
        this.name = name;
    }
}
