/*
 * A leaderboard page of this week's best scores, with type SCORE and range WEEK.
 */
package m8;

import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;

/**
 * This week's best scores.
 */
public class ThirdPageFragment extends LeaderboardPageFragment {
    public ThirdPageFragment() {
        super(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.WEEK);
    }
}
