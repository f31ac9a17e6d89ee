package words2.gui.android.activity.gameover;

import java.util.ArrayList;
import java.util.List;

import words2.common.dto.GamePlayDto;
import words2.common.dto.GameResultDto;
import words2.common.dto.UserTypeDto;

/**
 * Corrects statistics the server sent for a grid with what the robot opponents of this game
 * played, which the server does not count.
 */
public abstract class ResultAdjuster<T> {
    protected final T result;
    protected final List<GamePlayDto> robotPlays = new ArrayList<>();

    protected ResultAdjuster(GameResultDto gameResult, T statistics) {
        this.result = statistics;
        for (GamePlayDto play : gameResult.opponentGamePlays) {
            if (play.user.type == UserTypeDto.ROBOT) {
                robotPlays.add(play);
            }
        }
    }

    protected abstract T computeAdjusted();
}
