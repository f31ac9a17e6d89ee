/*
 * Serializable list of moves, kept in a final list that starts empty and is filled by adding
 * items.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GamePlayMovesDto implements Serializable {

	/**
	 * One move: the word, its score and its tenthSeconds value; the no-argument constructor leaves
	 * word null and the numbers zero.
	 */
	public static class GamePlayMoveDto implements Serializable {

		public	String			word;
		public	int				score;
		public	int				tenthSeconds;

		public GamePlayMoveDto(String word, int score, int tenthSeconds) {
			super();
			this.word			= word;
			this.score			= score;
			this.tenthSeconds	= tenthSeconds;
		}
		public GamePlayMoveDto() {
			super();
		}

	}

	public	final List<GamePlayMoveDto>	items	= new ArrayList<GamePlayMoveDto>();

}
