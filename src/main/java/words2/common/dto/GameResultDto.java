/*
 * Serializable result of a game for one player: the letter grid, the player's own play and
 * language stats, and a single rating difference, next to lists of opponents' plays and per-user
 * rating changes.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameResultDto implements Serializable {

	public	long					id;
	public	LetterGridDto			letterGrid;
	public	GamePlayDto				gamePlay;
	public	UserLanguageStatsDto	playerStats;
	public	double					ratingDifference;
	/**
	 * Both lists are final and start empty; neither constructor fills them, so opponent plays and
	 * RatingDiffDto entries are appended after construction.
	 */
	public final	List<GamePlayDto>		opponentGamePlays	= new ArrayList<GamePlayDto>();
	public final	List<RatingDiffDto> 	ratingDifferences 	= new ArrayList<RatingDiffDto>();

	public GameResultDto(long id, LetterGridDto letterGrid, GamePlayDto gamePlay, UserLanguageStatsDto playerStats, double ratingDifference) {
		super();
		this.id					= id;
		this.letterGrid			= letterGrid;
		this.gamePlay			= gamePlay;
		this.playerStats		= playerStats;
		this.ratingDifference	= ratingDifference;
	}
	public GameResultDto() {
		super();
	}

}
