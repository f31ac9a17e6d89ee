/*
 * Orders game plays by user relative to the preferences' user id, which is read once at
 * construction.
 */
package game.effects;

import words2.gui.android.Words2Application;

public class CurrentUserComparator extends GamePlayUserComparator {

    public CurrentUserComparator() {
        super(Words2Application.getPreferences().getUserId());
    }

}
