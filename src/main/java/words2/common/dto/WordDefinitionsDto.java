/*
 * Serializable definitions for one word in one language with a source attribution; the list starts
 * empty, is not final, and neither constructor fills it.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordDefinitionsDto implements Serializable {

	public	LanguageDto		language;
	public	String			word;
	public	String			sourceAttribution;
	public	List<WordDefinitionDto>	definitions = new ArrayList<WordDefinitionDto>();

	public WordDefinitionsDto(LanguageDto language, String word) {
		super();
		this.language	= language;
		this.word		= word;
	}
	public WordDefinitionsDto() {
		super();
	}

}
