/*
 * Comparator for game plays that looks only at each play's user. It delegates to a UserComparator
 * built around the given user id, and the ordering rules come from that comparator.
 */
package game.effects;

import java.util.Comparator;

import app.ui.UserComparator;

import words2.common.dto.GamePlayDto;

public class GamePlayUserComparator implements Comparator<GamePlayDto> {

    private final UserComparator _userOrder;

    public GamePlayUserComparator(long userId) {
        _userOrder = new UserComparator(userId);
    }

    @Override
    public int compare(GamePlayDto o1, GamePlayDto o2) {
        return _userOrder.compare(o1.user, o2.user);
    }

}
