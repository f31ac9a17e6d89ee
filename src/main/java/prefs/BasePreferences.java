/*
 * Wraps the app's default SharedPreferences in typed getters and setters. Each write opens its own
 * editor and commits with apply, which updates the in-memory values at once and writes to disk in
 * the background. The ResId variants first resolve the key, and for strings also the default, from
 * string resources through the stored Context.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Typed access to the default shared preferences, which the settings screen writes too.
 */
public class BasePreferences {
    private final Context context;
    private final SharedPreferences preferences;

    public BasePreferences(Context context) {
        // The Context is kept so that the ResId methods can resolve resource strings later.
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // Each put is a separate edit, so writing several keys through these methods applies them
        // one at a time rather than as one change.
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * The key is the text of the string resource; for example, a resource whose text is "sound"
     * reads the boolean stored under "sound".
     */
    public boolean getBooleanByResId(int keyRes, boolean defaultValue) {
        return getBoolean(context.getString(keyRes), defaultValue);
    }

    public void putBooleanByResId(int keyRes, boolean value) {
        putBoolean(context.getString(keyRes), value);
    }

    /**
     * Both arguments are resource ids, so the default string also comes from resources and is only
     * used when the key is absent.
     */
    public String getStringByResId(int keyRes, int defaultValueRes) {
        return getString(context.getString(keyRes), context.getString(defaultValueRes));
    }
}
