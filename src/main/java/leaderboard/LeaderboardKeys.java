/*
 * Joins a leaderboard type and time range into one string key; for example, SCORE and WEEK give
 * SCORE_WEEK.
 */
package leaderboard;

import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;

public final class LeaderboardKeys {
    private LeaderboardKeys() {
    }

    public static String buildKey(LeaderboardTypeDto type, LeaderboardTimeRangeDto timeRange) {
        return type.name() + "_" + timeRange.name();
    }
}
