/*
 * Orders GamePlayDto results. getLastMoveTenths supplies the time tiebreaker, and a play without
 * moves takes the largest possible time, so it sorts after timed plays with the same score.
 */
package app.ui;

import java.util.Comparator;
import java.util.List;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;

public class GamePlayComparator implements Comparator<GamePlayDto> {
    /**
     * Reads tenthSeconds from the last entry of moves.items. A null moves, a null items or an
     * empty list yields Integer.MAX_VALUE.
     */
    public static int getLastMoveTenths(GamePlayDto gamePlayDto) {
        List<GamePlayMovesDto.GamePlayMoveDto> items;
        GamePlayMovesDto gamePlayMovesDto = gamePlayDto.moves;
        if (gamePlayMovesDto != null && (items = gamePlayMovesDto.items) != null && !items.isEmpty()) {
            List<GamePlayMovesDto.GamePlayMoveDto> moveItems = gamePlayDto.moves.items;
            return moveItems.get(moveItems.size() - 1).tenthSeconds;
        }
        return Integer.MAX_VALUE;
    }

    // Higher score first, then faster last move, then name, then higher user id.
    @Override
    public int compare(GamePlayDto gamePlayDto, GamePlayDto otherGamePlayDto) {
        int score = gamePlayDto.score;
        int otherScore = otherGamePlayDto.score;
        if (score == otherScore) {
            int lastMoveTenths = getLastMoveTenths(gamePlayDto);
            int otherLastMoveTenths = getLastMoveTenths(otherGamePlayDto);
            if (lastMoveTenths != otherLastMoveTenths) {
                // Integer.compare is used rather than subtraction, so a MAX_VALUE from a play
                // without moves cannot overflow.
                return Integer.compare(lastMoveTenths, otherLastMoveTenths);
            }
            int compareTo = gamePlayDto.user.name.compareTo(otherGamePlayDto.user.name);
            if (compareTo != 0) {
                return compareTo;
            }
            // The arguments are swapped, so the larger id sorts first.
            return Long.compare(otherGamePlayDto.user.id, gamePlayDto.user.id);
        }
        return Integer.compare(otherScore, score);
    }
}
