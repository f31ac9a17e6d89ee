/*
 * Serializable letter grid with id, size, letters and total score, whose words field is one
 * comma-separated string read according to wordFormat. Each retrieve method first checks that the
 * stored format matches the one it expects, then splits the string, so each works only on a grid
 * stored in its own format.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetterGridDto implements Serializable {

	public	long							id;
	public	int								size;
	public	String							letters;

	public	LetterGridWordFormatDto			wordFormat;
	public	String							words;

	public	int								totalScore;

	public LetterGridDto(long id, int size, String letters, LetterGridWordFormatDto wordFormat, String words, int totalScore) {
		super();
		this.id			= id;
		this.size		= size;
		this.letters	= letters;
		this.wordFormat	= wordFormat;
		this.words		= words;
		this.totalScore	= totalScore;
	}
	public LetterGridDto() {
		super();
	}
	/**
	 * Throws IllegalArgumentException when the stored format differs from the one requested;
	 * otherwise splits on commas, so "a,b" gives [a, b], and a null words field throws
	 * NullPointerException.
	 */
	private	List<String>		getStringItems(LetterGridWordFormatDto wordFormat) {
		if (this.wordFormat != wordFormat)
			throw new IllegalArgumentException("Word format: " + this.wordFormat + " expected: " + wordFormat);
		List<String> result = new ArrayList<String>();
		for (String item : words.split(","))
			result.add(item);
		return result;
	}
	public	List<String>		retrieveHashes() {
		return getStringItems(LetterGridWordFormatDto.HASH);
	}
	public	Map<String, String>	retrieveWordsWithCoords() {
		List<String> items = getStringItems(LetterGridWordFormatDto.WORD_WITH_COORDS);
		Map<String, String>	result = new HashMap<String, String>();
		for (String item : items) {
			// Commas are split first, so each item is word then colon then coordinates, for
			// example "cat:012" maps cat to 012. An item without a colon throws
			// ArrayIndexOutOfBoundsException, text after a second colon is dropped, and a repeated
			// word keeps its last coordinates.
			String[] parts = item.split(":");
			result.put(parts[0], parts[1]);
		}
		return result;
	}

}
