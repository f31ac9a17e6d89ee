package words2.common.dto;

public enum LeaderboardTypeDto {
	SCORE, RATING
}
