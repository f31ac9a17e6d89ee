/*
 * Serializable stats for one user in one language and grid size: rating, score, game count,
 * numberOfPos1 to numberOfPos3 counts, _100percentGames and fastest100percentTimeMillis.
 */
package words2.common.dto;

import java.io.Serializable;

public class UserLanguageSizeStatsDto implements Serializable {

	public	UserDto			user;
	public	LanguageDto		language;
	public	int				size;
	public	double			rating;
	public	int				score;
	public	int				numberOfGames;
	public	int				numberOfPos1;
	public	int				numberOfPos2;
	public	int				numberOfPos3;
	public	int				_100percentGames;
	public	Integer			fastest100percentTimeMillis;

	/**
	 * Leaves _100percentGames at zero and fastest100percentTimeMillis null; the latter is a boxed
	 * Integer, so null stays distinct from zero.
	 */
	public UserLanguageSizeStatsDto(UserDto user, LanguageDto language, int size, double rating, int score, int numberOfGames,
			int numberOfPos1, int numberOfPos2, int numberOfPos3) {
		super();
		this.user				= user;
		this.language			= language;
		this.size				= size;
		this.rating				= rating;
		this.score				= score;
		this.numberOfGames		= numberOfGames;
		this.numberOfPos1		= numberOfPos1;
		this.numberOfPos2		= numberOfPos2;
		this.numberOfPos3		= numberOfPos3;
	}
	public UserLanguageSizeStatsDto() {
		super();
	}

}
