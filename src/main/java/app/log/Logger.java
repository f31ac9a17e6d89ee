/*
 * Each call logs to logcat and, at or above the set level, adds a timestamped line to an in-memory
 * deque that getLog joins with newlines.
 */
package app.log;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

/**
 * Logs to logcat and keeps the recent lines in memory, so that the log can be sent to the server.
 */
public final class Logger {
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int ERROR = 3;

    /**
     * Guarded by the class lock through the synchronized add and getLog.
     */
    private static final Deque<String> lines = new ArrayDeque<>();
    private static int maxLines = 1000;
    private static int level = DEBUG;

    private Logger() {
    }

    /**
     * maxLines bounds the kept log; older lines are dropped first.
     */
    public static void init(Context context, int maxLines) {
        Logger.maxLines = maxLines;
    }

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void debug(String tag, String message) {
        add(DEBUG, "D", tag, message);
    }

    public static void info(String tag, String message) {
        add(INFO, "I", tag, message);
    }

    public static void e(String tag, String message) {
        add(ERROR, "E", tag, message);
    }

    public static synchronized String getLog() {
        return String.join("\n", lines);
    }

    private static synchronized void add(int messageLevel, String mark, String tag, String message) {
        // Logcat gets every message; the level check below only filters the kept lines.
        Log.println(messageLevel == ERROR ? Log.ERROR : messageLevel == INFO ? Log.INFO : Log.DEBUG, tag, message);
        // With level INFO (2), a debug message (1) is dropped here but was already printed above.
        if (messageLevel < level) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date());
        lines.addLast(time + " " + mark + "/" + tag + ": " + message);
        // Trims from the oldest end until the deque fits, so a smaller maxLines from init takes
        // effect at the next message.
        while (lines.size() > maxLines) {
            lines.removeFirst();
        }
    }
}
