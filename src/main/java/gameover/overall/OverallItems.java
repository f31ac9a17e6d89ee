/*
 * Builds the leaderboard rows from the results in the order given. Before any result whose
 * position skips past the previous one, it inserts one placeholder item, however many places are
 * skipped. It also records the list index of each row belonging to the current user.
 */
package gameover.overall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import words2.common.dto.LanguageDto;
import words2.common.dto.LeaderboardItemDto;

/**
 * The rows of the grid's leaderboard: one row per player, the current user highlighted, and a
 * placeholder row wherever places are skipped.
 */
class OverallItems {
    /**
     * Mixes plain LeaderboardItemDto placeholders with OverallLeaderboardItem rows, in display
     * order.
     */
    private final List<LeaderboardItemDto> items = new ArrayList<>();
    /**
     * These are indexes into items, not leaderboard positions, so a placeholder before the user's
     * row shifts the index by one.
     */
    private final List<Integer> pinnedPositions = new ArrayList<>();
    private final int totalScore;

    OverallItems(List<LeaderboardItemDto> results, LanguageDto language, int totalScore, long currentUserId) {
        this.totalScore = totalScore;
        long previousPosition = 0;
        int nextIndex = 1;
        for (LeaderboardItemDto result : results) {
            // Example: for positions 1, 2, 5, at 5 previousPosition is 2 and 5 > 3, so a
            // placeholder for position 3, carrying row 5's value, goes in first.
            if (result.getPosition() > previousPosition + 1) {
                items.add(new LeaderboardItemDto(previousPosition + 1, 0, result.getValue()));
            }
            previousPosition = result.getPosition();
            boolean current = result.getUserId() == currentUserId;
            if (current) {
                // items.size() before the add is the index the user's row is about to take.
                pinnedPositions.add(items.size());
            }
            // Other players are numbered 1, 2, 3 in order and the current user gets 0, so for
            // players A, me, B, A gets 1 and B gets 2.
            items.add(new OverallLeaderboardItem(result, current ? 0 : nextIndex++, null, totalScore));
        }
    }

    List<LeaderboardItemDto> getItems() {
        return items;
    }

    int getTotalScore() {
        return totalScore;
    }

    List<Integer> getPinnedPositions() {
        return Collections.unmodifiableList(pinnedPositions);
    }
}
