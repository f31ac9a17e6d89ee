/*
 * Plain unit tests, with no Robolectric, for GameStandings ranking the players of a GameResultDto
 * and for LetterGridStatsAggregator adding a result's plays to a grid's word statistics.
 */
package words2.gui.android.activity.gameover;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.LetterGridWordsStatisticsDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;

public class GameStandingsTest {

    private static GamePlayDto play(long userId, int score) {
        // Builds a HUMAN player with no moves, named p plus the id, holding the given score.
        return new GamePlayDto(new UserDto(userId, "p" + userId, UserTypeDto.HUMAN), new GamePlayMovesDto(), score);
    }

    @Test
    public void playersWithEqualScoresShareThePlace() {
        GameResultDto result = new GameResultDto();
        result.gamePlay = play(1, 10);
        result.opponentGamePlays.add(play(2, 12));
        result.opponentGamePlays.add(play(3, 10));
        GameStandings standings = new GameStandings(result);

        // Scores are 10 (user 1), 12 (user 2) and 10 (user 3), so 12 ranks 1 and both 10s share
        // rank 2 instead of taking 2 and 3. getIndex gives 0 for user 1 and −1 for an id with no
        // play.
        assertEquals(2, standings.getRank(1));
        assertEquals(1, standings.getRank(2));
        assertEquals(2, standings.getRank(3));
        assertEquals(0, standings.getIndex(1));
        assertEquals(-1, standings.getIndex(9));
    }

    @Test
    public void robotPlaysAreCountedIntoTheWordStatistics() {
        GameResultDto result = new GameResultDto();
        result.gamePlay = play(1, 10);
        GamePlayDto robot = play(2, 3);
        robot.user.type = UserTypeDto.ROBOT;
        robot.moves.items.add(new GamePlayMovesDto.GamePlayMoveDto("cat", 1, 10));
        result.opponentGamePlays.add(robot);
        result.opponentGamePlays.add(play(3, 5));
        LetterGridWordsStatisticsDto stats = new LetterGridWordsStatisticsDto(7);
        stats.numberOfGames = 4;

        stats = new LetterGridStatsAggregator(result, stats).computeAdjusted();

        // The game count goes from 4 to 5, and "cat" is found once, from the robot's move alone,
        // since the other opponent has no moves.
        assertEquals(5, stats.numberOfGames);
        assertEquals(1, stats.wordStats.get("cat").found);
    }
}
