package ui;

import android.content.Context;
import android.content.Intent;

import app.ui.IdParser;
import words2.gui.android.R;

/**
 * Shares a link to a player's profile; the app opens such links on the player.
 */
public final class ShareIntentFactory {
    private ShareIntentFactory() {
    }

    public static Intent create(Long userId, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_profile_subject));
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_profile_message) + "\n\nhttps://rooms.example/users/"
                + IdParser.formatIdWithDashes(userId).substring(1));
        return send;
    }
}
