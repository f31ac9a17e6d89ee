/*
 * Folds robot plays from a finished game into letter-grid word statistics. It adds one game per
 * robot play, and one find per robot move to that move's word entry.
 */
package words2.gui.android.activity.gameover;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GamePlayMovesDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.LetterGridWordsStatisticsDto;
import words2.common.dto.WordStatsDto;

public class LetterGridStatsAggregator extends ResultAdjuster<LetterGridWordsStatisticsDto> {

    protected LetterGridStatsAggregator(GameResultDto gameResult, LetterGridWordsStatisticsDto statistics) {
        super(gameResult, statistics);
    }

    @Override
    protected LetterGridWordsStatisticsDto computeAdjusted() {

        result.numberOfGames += robotPlays.size();

        for (GamePlayDto robotPlay : robotPlays) {
            for (GamePlayMovesDto.GamePlayMoveDto move : robotPlay.moves.items) {

                WordStatsDto stat = result.wordStats.get(move.word);

                // A word seen for the first time gets a new entry. A word found twice, in one play
                // or across two, ends with found raised by two.
                if (stat == null) {
                    stat = new WordStatsDto();
                    result.wordStats.put(move.word, stat);
                }

                stat.found++;
            }
        }

        return result;
    }
}
