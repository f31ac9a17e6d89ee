/*
 * Serializable stats for one user in one language: rating, score, game count and numberOfPos1 to
 * numberOfPos3 counts, with separate game counts, _100percent counts and fastest times for 3x3,
 * 4x4 and 5x5 grids.
 */
package words2.common.dto;

import java.io.Serializable;

public class UserLanguageStatsDto implements Serializable {

	public	UserDto			user;
	public	LanguageDto		language;
	public	double			rating;
	public	int				score;
	public	int				numberOfGames;
	public	int				numberOfPos1;
	public	int				numberOfPos2;
	public	int				numberOfPos3;
	public	int				numberOf3x3games;
	public	int				numberOf4x4games;
	public	int				numberOf5x5games;
	public	int				_100percent3x3games;
	public	int				_100percent4x4games;
	public	int				_100percent5x5games;
	public	Integer			fastest100percent3x3TimeMillis;
	public	Integer			fastest100percent4x4TimeMillis;
	public	Integer			fastest100percent5x5TimeMillis;

	/**
	 * Sets none of the per-size fields: their int counts stay zero and the three fastest times
	 * stay null, so they must be assigned separately.
	 */
	public UserLanguageStatsDto(UserDto user, LanguageDto language, double rating, int score, int numberOfGames,
			int numberOfPos1, int numberOfPos2, int numberOfPos3) {
		super();
		this.user				= user;
		this.language			= language;
		this.rating				= rating;
		this.score				= score;
		this.numberOfGames		= numberOfGames;
		this.numberOfPos1		= numberOfPos1;
		this.numberOfPos2		= numberOfPos2;
		this.numberOfPos3		= numberOfPos3;
	}
	public UserLanguageStatsDto() {
		super();
	}

}
