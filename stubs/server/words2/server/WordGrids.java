/* Part of the stand-in game server: its small word list with definitions, and letter grids built
 * so that words of the list lie in them. */
package words2.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class WordGrids {
    /**
     * word|part of speech|definition; every language of the stand-in uses this list.
     */
    private static final String[] WORDS = {
            "table|noun|A piece of furniture with a flat top on legs.", "cat|noun|A small furry animal kept as a pet.",
            "dog|noun|A domesticated animal that barks.", "sun|noun|The star the earth goes round.",
            "tea|noun|A hot drink made from leaves.", "art|noun|Painting, drawing and sculpture.",
            "rat|noun|A rodent larger than a mouse.", "tar|noun|A dark, thick, sticky liquid.",
            "ear|noun|The organ of hearing.", "era|noun|A long period of history.",
            "sea|noun|The salt water covering much of the earth.", "eat|verb|To take food into the mouth.",
            "ate|verb|Past tense of eat.", "net|noun|A mesh of string or wire.",
            "ten|number|The number after nine.", "ant|noun|A small insect living in colonies.",
            "tan|noun|A brown colour of the skin after sun.", "star|noun|A shining point in the night sky.",
            "rate|noun|A measure of speed or frequency.", "tear|noun|A drop of liquid from the eye.",
            "seat|noun|A place to sit.", "east|noun|The direction of the sunrise.",
            "rest|noun|A time of relaxing.", "nest|noun|A structure birds build for eggs.",
            "sent|verb|Past tense of send.", "tone|noun|The quality of a sound.",
            "note|noun|A short written message.", "stone|noun|A small piece of rock.",
            "notes|noun|Plural of note.", "onset|noun|The beginning of something.",
            "stare|verb|To look at fixedly.", "tears|noun|Plural of tear.",
            "rates|noun|Plural of rate.", "aster|noun|A flower with many petals.",
            "earn|verb|To get money for work.", "near|adjective|Close by.",
            "lane|noun|A narrow road.", "lean|verb|To bend or rest against something.",
            "late|adjective|After the expected time.", "tale|noun|A story.",
            "sale|noun|The exchange of goods for money.", "seal|noun|A sea mammal with flippers.",
            "real|adjective|Actually existing.", "tile|noun|A thin slab covering floors or roofs.",
            "line|noun|A long narrow mark.", "lint|noun|Small loose fibres.",
            "tin|noun|A silvery metal.", "sit|verb|To rest on a seat.",
            "its|pronoun|Belonging to it.", "ion|noun|A charged atom.",
            "lion|noun|A large wild cat.", "loin|noun|The part of the body between ribs and hip.",
            "oil|noun|A thick slippery liquid.", "soil|noun|The upper layer of earth.",
            "toil|noun|Hard work.", "silo|noun|A tower for storing grain.",
            "bear|noun|A large heavy animal with thick fur.", "bore|verb|To make dull.",
            "robe|noun|A long loose garment.", "orb|noun|A sphere.",
    };
    private static final String FILLER = "eeeeaaaiioonnrrttsslldcumpbgh";

    private final Map<String, String[]> definitions = new HashMap<>();

    public WordGrids() {
        for (String entry : WORDS) {
            String[] parts = entry.split("\\|");
            definitions.put(parts[0], new String[]{parts[1], parts[2]});
        }
    }

    /**
     * Part of speech and definition, or null for a word not on the list.
     */
    public String[] define(String word) {
        return definitions.get(word);
    }

    /**
     * Letters of a size x size grid, row after row, with at least a few words of the list in it.
     */
    public String newGrid(int size, Random random) {
        char[] cells = new char[size * size];
        for (int attempt = 0; attempt < 40; attempt++) {
            String word = WORDS[random.nextInt(WORDS.length)].split("\\|")[0];
            if (word.length() <= cells.length) {
                place(cells, size, word, random);
            }
        }
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == 0) {
                cells[i] = FILLER.charAt(random.nextInt(FILLER.length()));
            }
        }
        return new String(cells);
    }

    /**
     * Lays the word along a path of neighbouring cells that are free or hold the same letter.
     */
    private boolean place(char[] cells, int size, String word, Random random) {
        List<Integer> path = new ArrayList<>();
        int start = random.nextInt(cells.length);
        if (!extend(cells, size, word, path, start, random)) {
            return false;
        }
        for (int i = 0; i < word.length(); i++) {
            cells[path.get(i)] = word.charAt(i);
        }
        return true;
    }

    private boolean extend(char[] cells, int size, String word, List<Integer> path, int cell, Random random) {
        char letter = word.charAt(path.size());
        if (path.contains(cell) || (cells[cell] != 0 && cells[cell] != letter)) {
            return false;
        }
        path.add(cell);
        if (path.size() == word.length()) {
            return true;
        }
        List<Integer> next = neighbours(cell, size);
        java.util.Collections.shuffle(next, random);
        for (int n : next) {
            if (extend(cells, size, word, path, n, random)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    private static List<Integer> neighbours(int cell, int size) {
        List<Integer> result = new ArrayList<>();
        int col = cell % size;
        int row = cell / size;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                int c = col + dc;
                int r = row + dr;
                if ((dc != 0 || dr != 0) && c >= 0 && r >= 0 && c < size && r < size) {
                    result.add(r * size + c);
                }
            }
        }
        return result;
    }

    /**
     * Every word of the list that can be swiped on the grid, with its path as two digits a cell,
     * column then row.
     */
    public Map<String, String> findWords(String letters, int size) {
        Map<String, String> found = new LinkedHashMap<>();
        for (String entry : WORDS) {
            String word = entry.split("\\|")[0];
            for (int start = 0; start < letters.length() && !found.containsKey(word); start++) {
                List<Integer> path = new ArrayList<>();
                if (trace(letters, size, word, path, start)) {
                    StringBuilder coords = new StringBuilder();
                    for (int cell : path) {
                        coords.append(cell % size).append(cell / size);
                    }
                    found.put(word, coords.toString());
                }
            }
        }
        return found;
    }

    private boolean trace(String letters, int size, String word, List<Integer> path, int cell) {
        if (path.contains(cell) || letters.charAt(cell) != word.charAt(path.size())) {
            return false;
        }
        path.add(cell);
        if (path.size() == word.length()) {
            return true;
        }
        for (int n : neighbours(cell, size)) {
            if (trace(letters, size, word, path, n)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }
}
