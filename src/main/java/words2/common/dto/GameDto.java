/*
 * Serializable game snapshot holding an id, time limit, letter grid and salt, plus lists of
 * opponent plays and user stats.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameDto implements Serializable {

	public	long				id;
	public	int					timeLimit;
	public	LetterGridDto		letterGrid;
	public	String				salt;
	/**
	 * Both lists are final, start empty and are never touched by the constructors, so callers add
	 * items rather than assign lists.
	 */
	public final	List<GamePlayDto>		opponentGamePlays	= new ArrayList<GamePlayDto>();
	public final	List<UserStatsDto> 		userStats 			= new ArrayList<UserStatsDto>();

	public GameDto(long id, int timeLimit, LetterGridDto letterGrid, String salt) {
		super();
		this.id			= id;
		this.timeLimit	= timeLimit;
		this.letterGrid	= letterGrid;
		this.salt		= salt;
	}
	public GameDto() {
		super();
	}

}
