/*
 * Serializable solution for a game id and play that can also carry either a list of unaccepted
 * words or a full set of moves.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.List;

public class GameSolutionDto implements Serializable {

	public	long					id;
	public	GamePlayDto				gamePlay;
	public	List<String>			unacceptedWords;
	public	GamePlayMovesDto		allMoves;

	public GameSolutionDto(long id, GamePlayDto gamePlay) {
		super();
		this.id			= id;
		this.gamePlay	= gamePlay;
	}
	/**
	 * Each three-argument constructor sets just one of unacceptedWords and allMoves, leaving the
	 * other null; the argument is stored as passed, not copied.
	 */
	public GameSolutionDto(long id, GamePlayDto gamePlay, List<String> unacceptedWords) {
		this(id, gamePlay);
		this.unacceptedWords = unacceptedWords;
	}
	public GameSolutionDto(long id, GamePlayDto gamePlay, GamePlayMovesDto allMoves) {
		this(id, gamePlay);
		this.allMoves = allMoves;
	}
	public GameSolutionDto() {
		super();
	}

}
