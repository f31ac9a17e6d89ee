/*
 * Serializable profile stats for one user: friend flag, creation date, favorite language,
 * per-language stats, per-language-and-size stats and per-game stats. Its three constructors leave
 * the lists in different states: only the no-argument one guarantees all three are non-null, while
 * the others store the lists they are given, so readers should check for null.
 */
package words2.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Contains all the user stats info
 * 
 */
public class UserDetailedStatsDto implements Serializable {

	public	UserDto			user;
	public	boolean			isFriend;
	public	Date			createdAt;
	public	LanguageDto		favoriteLanguage;
	public	List<UserLanguageStatsDto>		userLanguageStats		= new ArrayList<UserLanguageStatsDto>();
	public	List<UserLanguageSizeStatsDto>	userLanguageSizeStats	= new ArrayList<UserLanguageSizeStatsDto>();
	public	List<GamePlayStatsDto>	gamePlayStats;

	/**
	 * Keeps the empty userLanguageSizeStats list from its initializer and leaves favoriteLanguage
	 * null; the other two lists are the passed references, null included.
	 */
	public UserDetailedStatsDto(UserDto user, boolean isFriend, Date createdAt, List<UserLanguageStatsDto> userLanguageStats,
			List<GamePlayStatsDto> gamePlayStats) {
		super();
		this.user				= user;
		this.isFriend			= isFriend;
		this.createdAt			= createdAt;
		this.userLanguageStats	= userLanguageStats;
		this.gamePlayStats		= gamePlayStats;
	}
	public UserDetailedStatsDto(UserDto user, boolean isFriend, Date createdAt, List<UserLanguageStatsDto> userLanguageStats,
			List<UserLanguageSizeStatsDto> userLanguageSizeStats, List<GamePlayStatsDto> gamePlayStats, LanguageDto favoriteLanguage) {
		super();
		this.user					= user;
		this.isFriend				= isFriend;
		this.createdAt				= createdAt;
		this.userLanguageStats		= userLanguageStats;
		this.userLanguageSizeStats	= userLanguageSizeStats;
		this.gamePlayStats			= gamePlayStats;
		this.favoriteLanguage		= favoriteLanguage;
	}
	/**
	 * The only constructor that creates gamePlayStats itself, so all three lists start empty and
	 * non-null.
	 */
	public UserDetailedStatsDto() {
		super();
		gamePlayStats	= new ArrayList<GamePlayStatsDto>();
	}

}
