package util;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.ui.IdParser;

/**
 * Reads the user id from a profile link such as .../users/000-123-456.
 */
public final class UserIdExtractor {
    private UserIdExtractor() {
    }

    public static Long fromIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return null;
        }
        List<String> segments = data.getPathSegments();
        if (segments == null || segments.size() < 2 || !segments.get(0).equals("users")) {
            return null;
        }
        return IdParser.parseLongOrNull(segments.get(1));
    }
}
