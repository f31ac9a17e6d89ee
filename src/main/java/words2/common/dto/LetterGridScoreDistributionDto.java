/*
 * Serializable map from score to number of players for a letter grid id; the map starts empty and,
 * not being final, can be replaced.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LetterGridScoreDistributionDto implements Serializable {

	public	long						id;
	public	Map<Integer,Integer>		numberOfPlayersForScore	= new HashMap<Integer,Integer>();

	public LetterGridScoreDistributionDto(long id) {
		super();
		this.id = id;
	}
	public LetterGridScoreDistributionDto() {
		super();
	}
	
}
