/*
 * Opens a mail chooser on a new message to the address with subject and optional body, and shows a
 * short toast when no app can handle it.
 */
package a7;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the user's mail app on a new message.
 */
public final class FeedbackMailer {
    private FeedbackMailer() {
    }

    public static void send(Activity activity, String chooserTitle, String address, String subject, String body, String noMailAppMessage) {
        // SENDTO with a mailto URI limits the chooser to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null body is left out, so the message opens with no text.
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, noMailAppMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
