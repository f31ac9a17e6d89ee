/*
 * Serializable record of one user's play: the user, a GamePlayMovesDto and a score.
 */
package words2.common.dto;

import java.io.Serializable;

public class GamePlayDto implements Serializable {

	public	UserDto			user;
	public	GamePlayMovesDto moves;
	public	int				score;

	public GamePlayDto(UserDto user, GamePlayMovesDto moves, int score) {
		super();
		this.user	= user;
		this.moves	= moves;
		this.score	= score;
	}
	public GamePlayDto(UserDto user, GamePlayMovesDto moves) {
		// Score defaults to 0 when only user and moves are given.
		this(user, moves, 0);
	}
	public GamePlayDto() {
		super();
	}

}
