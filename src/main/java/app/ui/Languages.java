/*
 * Holds fixed per-language data for the supported languages: display and menu string ids, flag
 * drawables, lookup URLs, locales, collators, sample strings, character patterns and two boolean
 * settings. A static initializer fills every table once, and the static getters only read them.
 * The insertion order of the name table is the order listLanguages returns, which sets the order
 * of the language dialog's grid. detectLanguage maps the device locale to one of these languages,
 * and openSearch opens a word on the language's lookup page.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import app.browser.BrowserLauncher;
import game.PatternSpec;
import util.Pair;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import words2.common.dto.LanguageDto;
import words2.gui.android.R;

public class Languages {
    
    /**
     * LinkedHashMap keeps insertion order en1, hu, ro, ru, es, sk, da, tr, which listLanguages
     * relies on; the other tables are plain HashMaps and are only looked up by key.
     */
    private static Map<LanguageDto, Integer> languageNameResIds = new LinkedHashMap<>();
    private static Map<LanguageDto, Integer> menuItemResIds = new LinkedHashMap<>();
    /**
     * The second flag id is null for languages shown with a single flag.
     */
    private static Map<LanguageDto, Pair<Integer, Integer>> flagResIds = new HashMap<>();
    /**
     * Each entry is a format string with a single %s slot for the word.
     */
    private static Map<LanguageDto, String> secondPossibleUrls = new HashMap<>();
    private static Map<LanguageDto, Locale> locales = new HashMap<>();
    private static Map<LanguageDto, Collator> collators = new HashMap<>();
    private static Map<LanguageDto, String> encodedSamples = new HashMap<>();
    private static Map<LanguageDto, PatternSpec> charPatterns = new HashMap<>();
    private static Map<LanguageDto, Boolean> flagVisibles = new HashMap<>();
    private static Map<LanguageDto, Boolean> romanizeds = new HashMap<>();
    
    
    static {
        languageNameResIds.put(LanguageDto.en1, R.string.lang_en1);
        languageNameResIds.put(LanguageDto.hu, R.string.lang_hu);
        languageNameResIds.put(LanguageDto.ro, R.string.lang_ro);
        languageNameResIds.put(LanguageDto.ru, R.string.lang_ru);
        languageNameResIds.put(LanguageDto.es, R.string.lang_es);
        languageNameResIds.put(LanguageDto.sk, R.string.lang_sk);
        languageNameResIds.put(LanguageDto.da, R.string.lang_da);
        languageNameResIds.put(LanguageDto.tr, R.string.lang_tr);
        
        menuItemResIds.put(LanguageDto.en1, R.string.language_menu_item_en1);
        menuItemResIds.put(LanguageDto.hu, R.string.language_menu_item_hu);
        menuItemResIds.put(LanguageDto.ro, R.string.language_menu_item_ro);
        menuItemResIds.put(LanguageDto.ru, R.string.language_menu_item_ru);
        menuItemResIds.put(LanguageDto.es, R.string.language_menu_item_es);
        menuItemResIds.put(LanguageDto.sk, R.string.language_menu_item_sk);
        menuItemResIds.put(LanguageDto.da, R.string.language_menu_item_da);
        menuItemResIds.put(LanguageDto.tr, R.string.language_menu_item_tr);
        
        flagResIds.put(LanguageDto.en1, Pair.of(R.drawable.ic_flag_us, R.drawable.ic_flag_gb));
        flagResIds.put(LanguageDto.hu, Pair.of(R.drawable.ic_flag_hu, null));
        flagResIds.put(LanguageDto.ru, Pair.of(R.drawable.ic_flag_ru, null));
        flagResIds.put(LanguageDto.es, Pair.of(R.drawable.ic_flag_es, null));
        flagResIds.put(LanguageDto.da, Pair.of(R.drawable.ic_flag_dk, null));
        flagResIds.put(LanguageDto.sk, Pair.of(R.drawable.ic_flag_sk, null));
        flagResIds.put(LanguageDto.ro, Pair.of(R.drawable.ic_flag_ro, null));
        flagResIds.put(LanguageDto.tr, Pair.of(R.drawable.ic_flag_tr, null));
        
        secondPossibleUrls.put(LanguageDto.en1, "https://www.google.com/search?as_epq=%s&lr=lang_en&hl=en");
        secondPossibleUrls.put(LanguageDto.hu, "https://www.google.com/search?as_epq=%s&lr=lang_hu&hl=hu");
        secondPossibleUrls.put(LanguageDto.ru, "https://www.google.com/search?as_epq=%s&lr=lang_ru&hl=ru");
        secondPossibleUrls.put(LanguageDto.es, "https://www.google.com/search?as_epq=%s&lr=lang_es&hl=es");
        secondPossibleUrls.put(LanguageDto.da, "https://ordnet.dk/ddo_en/dict?query=%s");
        secondPossibleUrls.put(LanguageDto.sk, "https://www.google.com/search?as_epq=%s&lr=lang_sk&hl=sk");
        secondPossibleUrls.put(LanguageDto.ro, "https://dexonline.ro/definitie/%s");
        secondPossibleUrls.put(LanguageDto.tr, "https://tr.wiktionary.org/wiki/%s");
        
        locales.put(LanguageDto.en1, new Locale("en"));
        locales.put(LanguageDto.hu, new Locale("hu"));
        locales.put(LanguageDto.ru, new Locale("ru"));
        locales.put(LanguageDto.es, new Locale("es"));
        locales.put(LanguageDto.da, new Locale("da"));
        locales.put(LanguageDto.sk, new Locale("sk"));
        locales.put(LanguageDto.ro, new Locale("ro"));
        locales.put(LanguageDto.tr, new Locale("tr"));
        
        // Collators are built from the locales table, so the locales must be filled first.
        collators.put(LanguageDto.en1, Collator.getInstance(locales.get(LanguageDto.en1)));
        collators.put(LanguageDto.hu, Collator.getInstance(locales.get(LanguageDto.hu)));
        collators.put(LanguageDto.ru, Collator.getInstance(locales.get(LanguageDto.ru)));
        collators.put(LanguageDto.es, Collator.getInstance(locales.get(LanguageDto.es)));
        collators.put(LanguageDto.da, Collator.getInstance(locales.get(LanguageDto.da)));
        collators.put(LanguageDto.sk, Collator.getInstance(locales.get(LanguageDto.sk)));
        collators.put(LanguageDto.ro, Collator.getInstance(locales.get(LanguageDto.ro)));
        collators.put(LanguageDto.tr, Collator.getInstance(locales.get(LanguageDto.tr)));
        
        // These sample strings and the patterns below are stored as given and only handed out by
        // their getters.
        encodedSamples.put(LanguageDto.en1, "taraieebl");
        encodedSamples.put(LanguageDto.hu, "kóőezssre");
        encodedSamples.put(LanguageDto.ru, "синтийвол");
        encodedSamples.put(LanguageDto.es, "foxrinebd");
        encodedSamples.put(LanguageDto.da, "bstolaerd");
        encodedSamples.put(LanguageDto.sk, "santeirôl");
        encodedSamples.put(LanguageDto.ro, "xxxxxxxxx");
        encodedSamples.put(LanguageDto.tr, "xxxxxxxxx");
        
        charPatterns.put(LanguageDto.en1, new PatternSpec(3, "0001122221"));
        charPatterns.put(LanguageDto.hu, new PatternSpec(3, "0001122221"));
        charPatterns.put(LanguageDto.ru, new PatternSpec(3, "00011222"));
        charPatterns.put(LanguageDto.es, new PatternSpec(3, "00111222"));
        charPatterns.put(LanguageDto.da, new PatternSpec(3, "00011222"));
        charPatterns.put(LanguageDto.sk, new PatternSpec(3, "00011222"));
        charPatterns.put(LanguageDto.ro, new PatternSpec(3, "00011222"));
        charPatterns.put(LanguageDto.tr, new PatternSpec(3, "00011222"));
        
        flagVisibles.put(LanguageDto.en1, true);
        flagVisibles.put(LanguageDto.hu, false);
        flagVisibles.put(LanguageDto.ru, false);
        flagVisibles.put(LanguageDto.es, false);
        flagVisibles.put(LanguageDto.da, false);
        flagVisibles.put(LanguageDto.sk, false);
        flagVisibles.put(LanguageDto.ro, false);
        flagVisibles.put(LanguageDto.tr, false);
        
        romanizeds.put(LanguageDto.en1, false);
        romanizeds.put(LanguageDto.hu, false);
        romanizeds.put(LanguageDto.ru, true);
        romanizeds.put(LanguageDto.es, true);
        romanizeds.put(LanguageDto.da, true);
        romanizeds.put(LanguageDto.sk, true);
        romanizeds.put(LanguageDto.ro, true);
        romanizeds.put(LanguageDto.tr, true);
    }
    
    
    /**
     * Returns the same stored Collator instance on every call, or null for a language without an
     * entry.
     */
    public static Collator getCollator(LanguageDto languageDto) {
        return collators.get(languageDto);
    }
    
    
    public static LanguageDto detectLanguage() {
        LanguageDto languageDto;
        // Compares three-letter ISO 639-2 codes. Both codes for Slovak and both codes for Czech
        // are listed, and Czech users get sk. Several other languages map to ru, and any language
        // not listed falls back to en1.
        String language = Locale.getDefault().getISO3Language();
        switch (language) {
            case "hun" -> languageDto = LanguageDto.hu;
            case "rus", "aze", "bel", "kaz", "kir", "ukr" -> languageDto = LanguageDto.ru;
            case "spa" -> languageDto = LanguageDto.es;
            case "dan" -> languageDto = LanguageDto.da;
            case "slk", "slo", "ces", "cze" -> languageDto = LanguageDto.sk;
            case "ron" -> languageDto = LanguageDto.ro;
            case "tur" -> languageDto = LanguageDto.tr;
            default -> languageDto = LanguageDto.en1;
        }
        return languageDto;
    }
    
    
    /**
     * en1 and en2 share one leaderboard code; any language not listed returns null.
     */
    public static String getLeaderboardCode(LanguageDto languageDto) {
        switch (languageDto) {
            case en1:
            case en2:
                return "ENG";
            case ru:
                return "RUS";
            case hu:
                return "HUN";
            case es:
                return "ESP";
            case sk:
                return "SLO";
            case ro:
                return "RON";
            case da:
                return "DAN";
            case tr:
                return "TUR";
            default:
                return null;
        }
    }
    
    
    public static Pair<Integer, Integer> getFlagIds(LanguageDto languageDto) {
        return flagResIds.get(languageDto);
    }
    
    
    /**
     * Unboxes the stored value, so a language with no entry, such as en2, throws
     * NullPointerException; the same holds for getLanguageNameId, isRomanized and isFlagVisible.
     */
    public static int getMenuItemId(LanguageDto languageDto) {
        return menuItemResIds.get(languageDto);
    }
    
    
    public static int getLanguageNameId(LanguageDto languageDto) {
        return languageNameResIds.get(languageDto);
    }
    
    
    /**
     * Each item gets its position in the name table's order as its order value, and its name is
     * resolved from the string resource through the given context.
     */
    public static List<LanguageItem> listLanguages(Context context) {
        List<LanguageItem> languageItems = new ArrayList<>();
        int order = 0;
        for (Map.Entry<LanguageDto, Integer> entry : languageNameResIds.entrySet()) {
            languageItems.add(new LanguageItem(order, entry.getKey(), context.getString(entry.getValue())));
            order++;
        }
        return languageItems;
    }
    
    
    public static Locale getLocale(LanguageDto languageDto) {
        return locales.get(languageDto);
    }
    
    
    public static PatternSpec getCharPattern(LanguageDto languageDto) {
        return charPatterns.get(languageDto);
    }
    
    
    public static String getEncodedSample(LanguageDto languageDto) {
        return encodedSamples.get(languageDto);
    }
    
    
    public static boolean isRomanized(LanguageDto languageDto) {
        return romanizeds.get(languageDto);
    }
    
    
    public static boolean isFlagVisible(LanguageDto languageDto) {
        return flagVisibles.get(languageDto);
    }
    
    
    /**
     * The word is inserted URL-encoded.
     */
    public static void openSearch(Context context, LanguageDto languageDto, String word) {
        // The URL is the language's format string with the encoded word in its %s slot; for
        // example, a space in the word appears there as %20.
        String urlFormat = secondPossibleUrls.get(languageDto);
        String url = String.format(urlFormat, Uri.encode(word));
        BrowserLauncher.openUri(context, Uri.parse(url), R.string.browserNotFound);
    }
    
    
}
