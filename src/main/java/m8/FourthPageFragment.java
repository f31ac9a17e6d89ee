package m8;

import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;

/**
 * The best scores of all time.
 */
public class FourthPageFragment extends LeaderboardPageFragment {
    public FourthPageFragment() {
        super(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.ALL_TIME);
    }
}
