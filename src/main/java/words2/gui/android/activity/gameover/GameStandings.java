package words2.gui.android.activity.gameover;

import java.util.ArrayList;
import java.util.List;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.LetterGridDto;

/**
 * The players of a finished game, the user first and then the opponents, with the grid they
 * played.
 */
public class GameStandings {
    private final List<GamePlayDto> players = new ArrayList<>();
    private final LetterGridDto grid;

    public GameStandings(GameResultDto result) {
        players.add(result.gamePlay);
        players.addAll(result.opponentGamePlays);
        grid = result.letterGrid;
    }

    public List<GamePlayDto> getPlayers() {
        return players;
    }

    public int getPlayerCount() {
        return players.size();
    }

    public GamePlayDto getPlayer(int index) {
        return players.get(index);
    }

    /**
     * The player's place in getPlayers, -1 when not among them.
     */
    public int getIndex(long userId) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).user.id == userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 1 for the best score; players with equal scores share the place.
     */
    public int getRank(long userId) {
        int index = getIndex(userId);
        int rank = 1;
        for (GamePlayDto play : players) {
            if (play.score > players.get(index).score) {
                rank++;
            }
        }
        return rank;
    }

    public LetterGridDto getGrid() {
        return grid;
    }
}
