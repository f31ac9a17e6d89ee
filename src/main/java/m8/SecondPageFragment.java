/*
 * A leaderboard page of today's best scores, with type SCORE and range TODAY.
 */
package m8;

import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;

/**
 * Today's best scores.
 */
public class SecondPageFragment extends LeaderboardPageFragment {
    public SecondPageFragment() {
        super(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.TODAY);
    }
}
