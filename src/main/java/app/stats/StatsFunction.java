package app.stats;

import java.util.List;

import words2.common.dto.GamePlayStatsDto;

/**
 * One value of a stats chart, computed from the games up to point i; i is -1 before any game.
 */
public interface StatsFunction<R> {
    R compute(int i, List<GamePlayStatsDto> stats);
}
