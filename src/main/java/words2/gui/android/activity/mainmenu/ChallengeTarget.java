/*
 * Serializable value that pairs a target kind (none, a room or a user) with that target's id and
 * display name, all fixed at construction.
 */
package words2.gui.android.activity.mainmenu;

import java.io.Serializable;

public class ChallengeTarget implements Serializable {
    final TargetType type;
    final Long targetId;
    final String targetName;

    public ChallengeTarget(TargetType type, Long targetId, String targetName) {
        this.type = type;
        this.targetId = targetId;
        this.targetName = targetName;
    }

    public enum TargetType {
        NONE, ROOM, USER
    }
}
