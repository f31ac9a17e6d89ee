/*
 * Splits a leaderboard value packed as level times one million plus score; for example, 3004567
 * gives level 3 and score 4567.
 */
package app.ui;

import words2.common.dto.LeaderboardItemDto;

public class LeaderboardValues {
    
    
    public static int extractScore(LeaderboardItemDto leaderboardItem) {
        return (int) leaderboardItem.getValue() % 1000000;
    }
    
    
    public static int extractLevel(LeaderboardItemDto leaderboardItem) {
        return (int) leaderboardItem.getValue() / 1000000;
    }
    
    
}
