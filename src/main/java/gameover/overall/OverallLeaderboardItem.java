/*
 * Wraps a leaderboard entry with what an opponent row needs. A negative index becomes a null
 * highlight index, marking a placeholder, and index 0 marks the highlighted row. It also holds the
 * score and time values extracted from the entry and the grid's maximum score. The
 * time-or-percentage text is computed on first request and cached.
 */
package gameover.overall;

import app.ui.GameUiHelper;
import app.ui.LeaderboardValues;

import words2.common.dto.LeaderboardItemDto;

public class OverallLeaderboardItem extends LeaderboardItemDto {
    final Integer highlightIndex;
    final int score;
    final Integer tag;
    private final int maxScore;
    private final int maxScoreValue;
    private String timeOrPercentageText;

    public OverallLeaderboardItem(LeaderboardItemDto i, int index, Integer tag, int maxScore) {
        super(i.getPosition(), i.getUserId(), i.getUserType(), i.getUserName(),
            i.getValue());
        highlightIndex = index >= 0 ? index : null;
        score = LeaderboardValues.extractLevel(this);
        maxScoreValue = LeaderboardValues.extractScore(this);
        this.maxScore = maxScore;
        this.tag = tag;
    }

    String getTimeOrPercentageText() {
        if (timeOrPercentageText == null) {
            if (isMaxScore()) {
                timeOrPercentageText = GameUiHelper.formatMillisWithTenths(maxScoreValue);
            } else {
                // For example, a score of 150 with a maximum of 200 gives 75%.
                timeOrPercentageText = Math.round((100d * score) / maxScore) + "%";
            }
        }
        return timeOrPercentageText;
    }

    boolean isMaxScore() {
        return score == maxScore;
    }

    boolean isPlaceholder() {
        return highlightIndex == null;
    }

    boolean isHighlighted() {
        return !isPlaceholder() && highlightIndex == 0;
    }
}
