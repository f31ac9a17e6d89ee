/*
 * A results row: a word, its grid coordinates (null for a separator), and byte masks with one bit
 * per game for where this row and its neighbours in the sorted list were found.
 */
package gameover.results.ui;

import game.PatternSpec;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;

/**
 * Represents word entry with arrangement and all players.
 */
class WordRow {
    /**
     * Bit i is set when the word was found in game i.
     */
    public byte foundMask;

    /**
     * Filled by ResultsAdapter.buildFoundRows from neighbouring rows, and left at 0 where no
     * neighbour was linked.
     */
    public byte prevFoundMask;
    public byte nextFoundMask;

    final String word;
    private final PatternSpec wordCoords;

    WordRow(String word, PatternSpec wordCoords) {
        this.word = word;
        this.wordCoords = wordCoords;
    }

    PatternSpec getCoords() {
        return wordCoords;
    }

    boolean isFoundInAnyGame() {
        return foundMask != 0;
    }

    boolean isFoundInGame(int playerIndex) {
        return ((1 << playerIndex) & foundMask) != 0;
    }

    boolean isFoundInFirstGame() {
        return isFoundInGame(0);
    }

    boolean isNextFoundInGame(int playerIndex) {
        return ((1 << playerIndex) & nextFoundMask) != 0;
    }

    boolean isPrevFoundInGame(int playerIndex) {
        return ((1 << playerIndex) & prevFoundMask) != 0;
    }

    boolean hasNoCoords() {
        return wordCoords == null;
    }

    /**
     * The scan stops at the first matching move; gameIndex 2 sets bit 0b100.
     */
    void markFoundIn(int gameIndex, GamePlayDto game) {
        for (GamePlayMovesDto.GamePlayMoveDto move : game.moves.items) {
            if (move.word.equals(word)) {
                foundMask |= (1 << gameIndex);
                break;
            }
        }
    }

}
