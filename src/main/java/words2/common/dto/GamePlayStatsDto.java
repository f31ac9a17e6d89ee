/*
 * Serializable summary of one game for a player: id, language, grid size, start time, score,
 * totalScore and rating.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.Date;

public class GamePlayStatsDto implements Serializable {

	public	long				id;
	public	LanguageDto			language;
	public	int					size;
	public	Date				startedAt;
	public	int					score;
	public	int					totalScore;
	public	double				rating;

	public GamePlayStatsDto(long id, LanguageDto language, int size, Date startedAt, int score, int totalScore, double rating) {
		super();
		this.id				= id;
		this.language		= language;
		this.size			= size;
		this.startedAt		= startedAt;
		this.score			= score;
		this.totalScore		= totalScore;
		this.rating			= rating;
	}
	/**
	 * Leaves language and startedAt null and every number zero.
	 */
	public GamePlayStatsDto() {
		super();
	}

}
