/*
 * Serializable word statistics for a letter grid id: a game count and a map from each word to its
 * WordStatsDto, starting empty.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LetterGridWordsStatisticsDto implements Serializable {

	public	long						id;
	public	int							numberOfGames;
	public	Map<String,WordStatsDto>	wordStats	= new HashMap<String,WordStatsDto>();

	public LetterGridWordsStatisticsDto(long id) {
		super();
		this.id = id;
	}
	public LetterGridWordsStatisticsDto() {
		super();
	}
	
}
