package words2.common.dto;

public enum LeaderboardTimeRangeDto {
	TODAY, WEEK, ALL_TIME
}
