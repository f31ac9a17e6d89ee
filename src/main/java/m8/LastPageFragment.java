/*
 * A leaderboard page ranking players by rating over all time, using LeaderboardPageFragment's
 * shared loading.
 */
package m8;

import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;

/**
 * The players by rating.
 */
public class LastPageFragment extends LeaderboardPageFragment {
    public LastPageFragment() {
        super(LeaderboardTypeDto.RATING, LeaderboardTimeRangeDto.ALL_TIME);
    }
}
