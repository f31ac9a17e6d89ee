/*
 * Serializable carrier for a letter grid id and two word lists, one for words to add and one for
 * words to remove.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DictionarySuggestionsDto implements Serializable {

	public	Long				letterGridId;
	public	List<String>		wordsToAdd		= new ArrayList<String>();
	public	List<String>		wordsToRemove;

	public DictionarySuggestionsDto(Long letterGridId, List<String> wordsToAdd, List<String> wordsToRemove) {
		super();
		this.letterGridId	= letterGridId;
		this.wordsToAdd		= wordsToAdd;
		this.wordsToRemove	= wordsToRemove;
	}

	/**
	 * Both lists start empty and non-null here; the three-argument constructor instead stores
	 * whatever references it is given, null included.
	 */
	public DictionarySuggestionsDto() {
		super();
		wordsToRemove		= new ArrayList<String>();
	}

}
