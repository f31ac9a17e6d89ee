/*
 * Builds the room's share intent through RoomCodeGenerator and opens the system chooser titled
 * with the invite text, so the user picks the app to send it with.
 */
package rooms;

import android.app.Activity;
import android.content.Intent;

import app.ui.RoomCodeGenerator;
import words2.common.dto.RoomDto;
import words2.gui.android.R;

/**
 * Shares the room's link, with its code when the room is locked.
 */
public class InviteDialog {
    private final Activity activity;
    private final Long roomId;
    private final RoomDto room;

    public InviteDialog(Activity activity, Long roomId, RoomDto room) {
        this.activity = activity;
        this.roomId = roomId;
        this.room = room;
    }

    public void show() {
        Intent share = RoomCodeGenerator.buildShareIntent(roomId, room, activity);
        // createChooser shows the app picker each time rather than going straight to a default
        // app.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.invite_players)));
    }
}
