/*
 * Wraps the app's shared preferences with typed getters and setters for account state, game
 * settings, leaderboard snapshots, timed dialog prompts, credits and a saved game. Settings that
 * are defined in resources take their default from a string resource, while other values use fixed
 * keys with sentinel defaults, such as -1 for an absent id. Several per-user settings are moved
 * under an id-prefixed key by clearAll and copied back to the global key by setUserId, so the
 * order of those calls matters. Doubles, floats and saved games are stored as strings and parsed
 * on read.
 */
package words2.gui.android.util;

import prefs.BasePreferences;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import leaderboard.LeaderboardKeys;

import app.ui.Languages;
import app.ui.RoomCodeGenerator;

import words2.common.dto.LanguageDto;
import words2.common.dto.LeaderboardTimeRangeDto;
import words2.common.dto.LeaderboardTypeDto;
import words2.gui.android.R;
import words2.gui.android.Words2Application;
import words2.gui.android.activity.game.SavedGame;

public class Preferences extends BasePreferences {

    public Preferences(Context ctx) {
        super(ctx);
    }

    /**
     * Ids are stored as decimal strings in a string set, so duplicates collapse and order is lost;
     * an empty list, as clearAll passes, stores an empty set.
     */
    public void setFriendIds(List<Long> friendIds) {
        Set<String> friendIdsSet = new HashSet<>();
        for (Long friendId : friendIds)
            friendIdsSet.add(friendId.toString());
        getPreferences().edit().putStringSet("friendIds", friendIdsSet).apply();
    }

    public void clearRoomId() {
        setRoomId(null);
    }

    /**
     * -1 marks "no room", and setRoomId maps null to it, so a room whose id is actually -1 reads
     * back as null.
     */
    public Long getRoomId() {
        long roomId = getLong("roomId", -1);
        if (roomId == -1)
            return null;
        return roomId;
    }

    /**
     * Both a null and an empty address count as missing; canDeleteAccount relies on this.
     */
    public boolean isUserEmailMissing() {
        String email = getUserEmailAddress();
        return email == null || email.isEmpty();
    }

    public void setRoomId(Long roomId) {
        putLong("roomId", roomId == null ? -1 : roomId);
    }

    public boolean isVibrateEnabled() {
        return getBooleanSetting(
                R.string.vibrate_key,
                R.string.vibrate_default);
    }

    /**
     * Falls back to the language returned by Languages.detectLanguage when nothing is stored; the
     * stored value is the name written by setGameLanguage or applySettingsMap and is parsed with
     * LanguageDto.valueOf.
     */
    public LanguageDto getGameLanguage() {
        return LanguageDto.valueOf(getString("gameLanguage", Languages.detectLanguage().name()));
    }

    /**
     * Goes through setTheme, so it also reapplies the night mode and, below Android 10, rewrites
     * system default to light.
     */
    public void reapplyTheme() {
        setTheme(getThemeValue());
    }

    public int getNumberOfGamesPlayed() {
        return getInt("numberOfGamesPlayed", 0);
    }

    public int incrementNumberOfGamesPlayed() {
        // Returns the new count, for example 4 after three earlier games.
        int numberOfGamesPlayed = getNumberOfGamesPlayed() + 1;
        putInt("numberOfGamesPlayed", numberOfGamesPlayed);
        return numberOfGamesPlayed;
    }

    public boolean isUserTester() {
        return getBoolean("userIsTester", false);
    }

    public void setGameLanguage(LanguageDto language) {
        putString("gameLanguage", language.name());
    }

    /**
     * The stored theme decides; only the system-default value, which maps to
     * MODE_NIGHT_FOLLOW_SYSTEM, falls through to the current configuration's night flag.
     */
    public boolean isDarkTheme() {
        int mode = themeToNightMode(getThemeValue());
        if (mode == AppCompatDelegate.MODE_NIGHT_YES)
            return true;
        else if (mode == AppCompatDelegate.MODE_NIGHT_NO)
            return false;
        else
            return isSystemDarkMode(getContext());
    }

    /**
     * Any other string, including the light value, maps to MODE_NIGHT_NO.
     */
    private int themeToNightMode(String theme) {
        if (theme.equals(getResourceString(R.string.theme_value_system_default))) {
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else if (theme.equals(getResourceString(R.string.theme_value_dark))) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    public static boolean isSystemDarkMode(Context ctx) {
        // Masking keeps only the night bits of uiMode, so the other mode flags do not affect the
        // comparison.
        int nightModeFlags = ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    public void setUserEmailAddress(String emailAddress) {
        putString("userEmailAddress", emailAddress);
    }

    public String getSelectedLeaderboard() {
        // The default key is built for the score leaderboard over today's range.
        return (getString("selectedLeaderboard", LeaderboardKeys.buildKey(LeaderboardTypeDto.SCORE, LeaderboardTimeRangeDto.TODAY)));
    }

    public void setSelectedLeaderboard(String selectedLeaderboard) {
        putString("selectedLeaderboard", selectedLeaderboard);
    }

    public boolean isUserAdmin() {
        return getBoolean("userIsAdmin", false);
    }

    /**
     * Ads are suppressed for premium users and when the app runs under Firebase Test Lab.
     */
    public boolean shouldShowAds() {
        if (isUserPremium())
            return false;
        if (isFirebaseTestLab())
            return false;
        return true;
    }

    public void setPrevLeaderboardPosition(long prevLeaderboardPosition) {
        putLong("prevLeaderboardPositionLong", prevLeaderboardPosition);
    }

    public boolean isWordStatsEnabled() {
        return getBooleanSetting(
                R.string.word_stats_key,
                R.string.word_stats_default);
    }

    @Keep
    public void setWordStatsEnabled(boolean enabled) {
        putBooleanByResId(R.string.word_stats_key, enabled);
    }

    public boolean isRoomLocked() {
        return getBooleanSetting(
                R.string.room_locked_key,
                R.string.room_locked_default);
    }

    /**
     * While the room-locked setting is on, each call generates a new random password, so two calls
     * give different codes; when the setting is off the result is null.
     */
    public String getRoomLockCode() {
        if (isRoomLocked())
            return RoomCodeGenerator.randomPassword();
        return null;
    }

    public boolean isUserPremium() {
        return getBoolean("userIsPremium", false);
    }

    /**
     * Read-and-reset: returns the stored position (0 if none) and sets it back to 0, so an
     * immediate second call returns 0.
     */
    public long takePrevLeaderboardPosition() {
        long result = getLong("prevLeaderboardPositionLong", 0);
        resetPrevLeaderboardPosition();
        return result;
    }

    public boolean isStickyLeaderboardRows() {
        return getBooleanSetting(
                R.string.sticky_leaderboard_rows_key,
                R.string.sticky_leaderboard_rows_default);
    }

    @Keep
    public void setStickyLeaderboardRowsEnabled(boolean enabled) {
        putBooleanByResId(R.string.sticky_leaderboard_rows_key, enabled);
    }

    public void resetPrevLeaderboardPosition() {
        setPrevLeaderboardPosition(0);
    }

    public boolean isHideNotFoundWordsEnabled() {
        return getBooleanSetting(
                R.string.hide_notfound_words_key,
                R.string.hide_notfound_words_default);
    }

    @Keep
    public void setHideNotFoundWordsEnabled(boolean enabled) {
        putBooleanByResId(R.string.hide_notfound_words_key, enabled);
    }

    public void setUserIsPremium(boolean premium) {
        putBoolean("userIsPremium", premium);
    }

    public boolean isGamePlayerIntroEnabled() {
        return getBooleanSetting(
                R.string.game_player_intro_key,
                R.string.game_player_intro_default);
    }

    public String getUserEmailAddress() {
        return getString("userEmailAddress", null);
    }

    /**
     * The default comes from a string resource read with Boolean.parseBoolean, so any text other
     * than true, in any letter case, gives false.
     */
    protected boolean getBooleanSetting(int keyResourceId, int keyDefaultValueResourceId) {
        String defaultString = getContext().getString(keyDefaultValueResourceId);
        boolean defaultBoolValue = Boolean.parseBoolean(defaultString);
        return getBooleanByResId(keyResourceId, defaultBoolValue);
    }

    public void incrementWinningStreak() {
        putInt("winningStreak", getWinningStreak() + 1);
    }

    public int getWinningStreak() {
        return getInt("winningStreak", 0);
    }

    /**
     * On the first read, stores a time 35 days ahead and returns it; later reads return that
     * stored value until updateAppRatingDialogTimestamp overwrites it with the current time.
     */
    public long getAppRatingDialogTimestamp() {
        long appRatingDialogDisplayTimestamp = getLong("appRatingDialogDisplayTimestamp", -1);
        if (appRatingDialogDisplayTimestamp == -1) {
            // 35 × 24 × 3,600,000 = 3,024,000,000 ms, which exceeds the int maximum of
            // 2,147,483,647; the L suffix keeps the product in long.
            appRatingDialogDisplayTimestamp = System.currentTimeMillis() + 35L * 24 * 3600000;
            putLong("appRatingDialogDisplayTimestamp", appRatingDialogDisplayTimestamp);
        }
        return appRatingDialogDisplayTimestamp;
    }

    public void updateAppRatingDialogTimestamp() {
        putLong("appRatingDialogDisplayTimestamp", System.currentTimeMillis());
    }

    public void resetWinningStreak() {
        putInt("winningStreak", 0);
    }

    public long getUserId() {
        return getLong("userId", -1);
    }

    public String getResourceString(int resourceId) {
        return getContext().getResources().getString(resourceId);
    }

    /**
     * Returns true only until this call stores false. clearAll moves the flag into the user scope
     * and removes the global key, so the next call returns true again unless setUserId has copied
     * the user's value back.
     */
    public boolean isFirstStart() {
        boolean firstStart = getBoolean("firstStart", true);
        putBoolean("firstStart", false);
        return firstStart;
    }

    public String getServerUrl() {
        String packageName = Words2Application.getInstance().getPackageName();
        if (packageName.endsWith("alpha"))
            return "https://game-server.example:443";
        return "https://game-server.example:443";
    }

    /**
     * Read directly from the context's default SharedPreferences, with an empty set when the key
     * is absent; SharedPreferences requires that the returned set not be modified in place.
     */
    public Set<String> getRemovedWords() {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet("removedWords", new HashSet<>());
    }

    public void setServerAuthToken(String serverAuthToken) {
        putString("serverAuthToken", serverAuthToken);
    }

    public Set<String> getAddedWords() {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet("addedWords", new HashSet<>());
    }

    // Key namespaced by the current user id.
    private String userScopedKey(String key) {
        // For user 42 and key gameLanguage this gives id_42_gameLanguage; with no user the id part
        // is -1.
        return "id_" + getUserId() + "_" + key;
    }

    // Moves a global value into the current user's scope.
    private void moveStringToUser(String key) {
        // An absent key is skipped, so no default value is written into the user scope; after
        // copying, the global key is removed.
        if (!getPreferences().contains(key))
            return;
        putString(userScopedKey(key), getString(key, null));
        getPreferences().edit().remove(key).apply();
    }

    private void moveBooleanToUser(String key) {
        if (!getPreferences().contains(key))
            return;
        putBoolean(userScopedKey(key), getBoolean(key, false));
        getPreferences().edit().remove(key).apply();
    }

    // Copies a user-scoped value back to the global key.
    private void migrateStringForUser(String key) {
        // Runs only when a scoped value exists, so the fallback default is never used; the scoped
        // key itself is kept.
        if (!getPreferences().contains(userScopedKey(key)))
            return;
        putString(key, getString(userScopedKey(key), ""));
    }

    private void migrateIntForUser(String key) {
        if (!getPreferences().contains(userScopedKey(key)))
            return;
        putInt(key, getInt(userScopedKey(key), -1));
    }

    private void migrateBooleanForUser(String key) {
        if (!getPreferences().contains(userScopedKey(key)))
            return;
        putBoolean(key, getBoolean(userScopedKey(key), false));
    }

    private void moveIntToUser(String key) {
        if (!getPreferences().contains(key))
            return;
        putInt(userScopedKey(key), getInt(key, -1));
        getPreferences().edit().remove(key).apply();
    }

    /**
     * null is stored as -1. A non-null id is written first so that userScopedKey uses the new id
     * when it copies that user's saved settings back to the global keys, which are the same keys
     * clearAll moves out.
     */
    public void setUserId(Long userId) {
        putLong("userId", userId == null ? -1 : userId);
        if (userId != null) {
            migrateIntForUser("gameFieldSize");
            migrateStringForUser("gameLanguage");
            migrateBooleanForUser(getResourceString(R.string.vibrate_key));
            migrateBooleanForUser(getResourceString(R.string.rotate_on_shake_key));
            migrateBooleanForUser(getResourceString(R.string.rewardedVideosWifiOnlyKey));
            migrateBooleanForUser(getResourceString(R.string.room_locked_key));
            migrateBooleanForUser("firstStart");
        }
    }

    public void setRatingDiffValue(double ratingDiffValue) {
        putString("ratingDiffValue", String.valueOf(ratingDiffValue));
    }

    /**
     * A null object stores a null string, which getSerializable reads back as null; any other
     * object is stored as Gson JSON.
     */
    protected <T extends Serializable> void putSerializable(String key, T obj) {
        if (obj == null) {
            putString(key, null);
            return;
        }
        putString(key, new Gson().toJson(obj));
    }

    public String getThemeValue() {
        // When nothing is stored, the default is the system-default theme value resource.
        return getStringByResId(R.string.theme_key, R.string.theme_value_system_default);
    }

    public void clearSavedGame() {
        putSerializable("savedGame", null);
    }

    public void setSavedGame(SavedGame savedGame) {
        putSerializable("savedGame", savedGame);
    }

    public int getGameFieldSize() {
        // The default is 3; getTimeLimitSeconds accepts only 3, 4 or 5.
        return getInt("gameFieldSize", 3);
    }

    protected <T extends Serializable> T getSerializable(String key, Class<T> classOfT) {
        String objectAsString = getString(key, null);
        if (objectAsString == null)
            return null;
        // Invalid stored JSON makes Gson throw; getSavedGame catches that, and loadAndClearSavedGame
        // reads through it.
        return new Gson().fromJson(getString(key, null), classOfT);
    }

    public boolean isRewardedVideosWifiOnly() {
        return getBooleanSetting(
                R.string.rewardedVideosWifiOnlyKey,
                R.string.rewardedVideosWifiOnlyDefaultValue);
    }

    public void setTheme(String theme) {
        // Return to old theme values in android versions before 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && theme.equals(getResourceString(R.string.theme_value_system_default)))
            theme = getResourceString(R.string.theme_value_light);
        putString(getResourceString(R.string.theme_key), theme);
        // Night mode is applied process-wide straight away through AppCompatDelegate, as well as
        // being stored.
        AppCompatDelegate.setDefaultNightMode(themeToNightMode(theme));
    }

    public void setPrevLeaderboardValue(float prevLeaderboardValue) {
        putString("prevLeaderboardValue", String.valueOf(prevLeaderboardValue));
    }

    public int getNumberOfCredits() {
        // Starts at 3 credits when none are stored.
        return getInt("gameOverNumberOfCredits", 3);
    }

    public String getGuestAuthToken() {
        return getString("guestAuthToken", null);
    }

    public boolean hasServerAuthToken() {
        return getServerAuthToken() != null;
    }

    /**
     * The move calls must run before setUserId(null): userScopedKey reads the current user id, so
     * moving afterwards would file the values under id_-1_. After that, account data, leaderboard
     * snapshots, dialog timestamps, the games-played count, friends and the saved game are reset.
     * Guest auth, credits, winning streak, room id and word lists stay as they are.
     */
    public void clearAll() {
        moveIntToUser("gameFieldSize");
        moveStringToUser("gameLanguage");
        moveBooleanToUser(getResourceString(R.string.vibrate_key));
        moveBooleanToUser(getResourceString(R.string.rotate_on_shake_key));
        moveBooleanToUser(getResourceString(R.string.rewardedVideosWifiOnlyKey));
        moveBooleanToUser(getResourceString(R.string.room_locked_key));
        moveBooleanToUser("firstStart");
        setServerAuthToken(null);
        setUserName(null);
        setUserEmailAddress(null);
        setUserId(null);
        setUserIsPremium(false);
        setUserIsAdmin(false);
        setPrevLeaderboardPosition(0);
        setPrevLeaderboardValue(0);
        putLong("setUserDialogShownTimestamp", -1);
        putLong("guestWarningShownTimestamp", -1);
        putInt("numberOfGamesPlayed", 0);
        setFriendIds(new ArrayList<>());
        clearSavedGame();
    }

    public long getGuestUserId() {
        return getLong("guestUserId", -1);
    }

    public boolean isRotateOnShake() {
        return getBooleanSetting(
                R.string.rotate_on_shake_key,
                R.string.rotate_on_shake_default);
    }

    public String getUserName() {
        return getString("userName", null);
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public void setGuestUserId(long guestUserId) {
        putLong("guestUserId", guestUserId);
    }

    public boolean isFirebaseTestLab() {
        // Devices in Test Lab expose the system setting firebase.test.lab as true; any other
        // value, or none, gives false.
        String value = Settings.System.getString(getContext().getContentResolver(), "firebase.test.lab");
        return "true".equals(value);
    }

    public SavedGame getSavedGame() {
        try {
            return getSerializable("savedGame", SavedGame.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public int addCredits(int credits) {
        // Negative amounts spend credits, with the total clamped at 0: with 3 stored,
        // addCredits(-5) stores and returns 0.
        int newValue = getNumberOfCredits() + credits;
        if (newValue < 0)
            newValue = 0;
        // The log reads the old count because it runs before putInt.
        Log.i("CREDITS", getNumberOfCredits() + "->" + newValue);
        putInt("gameOverNumberOfCredits", newValue);
        return newValue;
    }

    /**
     * A null map is ignored, and only keys present in the map are applied. A non-numeric
     * gameFieldSize makes Integer.parseInt throw, and the language name goes to
     * LanguageDto.valueOf. Boolean values go through parseBoolean, so anything but true stores
     * false. The theme goes through setTheme, so it also changes the night mode.
     */
    public void applySettingsMap(Map<String, String> settings) {
        if (settings == null)
            return;

        if (settings.containsKey("gameFieldSize"))
            setGameFieldSize(Integer.parseInt(settings.get("gameFieldSize")));

        if (settings.containsKey("gameLanguage"))
            setGameLanguage(LanguageDto.valueOf(settings.get("gameLanguage")));

        if (settings.containsKey(getResourceString(R.string.theme_key)))
            setTheme(settings.get(getResourceString(R.string.theme_key)));

        if (settings.containsKey(getResourceString(R.string.vibrate_key)))
            putBooleanByResId(R.string.vibrate_key, Boolean.parseBoolean(settings.get(getResourceString(R.string.vibrate_key))));

        if (settings.containsKey(getResourceString(R.string.rotate_on_shake_key)))
            putBooleanByResId(R.string.rotate_on_shake_key, Boolean.parseBoolean(settings.get(getResourceString(R.string.rotate_on_shake_key))));

        if (settings.containsKey(getResourceString(R.string.game_grid_long_shadow_key)))
            putBooleanByResId(R.string.game_grid_long_shadow_key, Boolean.parseBoolean(settings.get(getResourceString(R.string.game_grid_long_shadow_key))));

        if (settings.containsKey(getResourceString(R.string.rewardedVideosWifiOnlyKey)))
            putBooleanByResId(R.string.rewardedVideosWifiOnlyKey, Boolean.parseBoolean(settings.get(getResourceString(R.string.rewardedVideosWifiOnlyKey))));

        if (settings.containsKey(getResourceString(R.string.room_locked_key)))
            putBooleanByResId(R.string.room_locked_key, Boolean.parseBoolean(settings.get(getResourceString(R.string.room_locked_key))));

    }

    /**
     * Produces exactly the keys applySettingsMap reads, plus appVersion, which applySettingsMap
     * ignores. Each value is the string form of the effective setting, with defaults included.
     */
    public Map<String, String> getSettingsMap() {
        Map<String, String> settings = new HashMap<>();

        settings.put("appVersion", Words2Application.getVersionName() + "/(" + Words2Application.getVersionCode() + ")");

        settings.put("gameFieldSize", String.valueOf(getGameFieldSize()));

        settings.put("gameLanguage", getGameLanguage().name());

        settings.put(getResourceString(R.string.theme_key), getThemeValue());

        settings.put(getResourceString(R.string.vibrate_key), String.valueOf(isVibrateEnabled()));

        settings.put(getResourceString(R.string.rotate_on_shake_key), String.valueOf(isRotateOnShake()));

        settings.put(getResourceString(R.string.game_grid_long_shadow_key), String.valueOf(isGridLongShadowEnabled()));

        settings.put(getResourceString(R.string.rewardedVideosWifiOnlyKey), String.valueOf(isRewardedVideosWifiOnly()));

        settings.put(getResourceString(R.string.room_locked_key), String.valueOf(isRoomLocked()));

        return settings;
    }

    public boolean shouldShowGuestWarning() {
        long guestWarningShownTimestamp = getLong("guestWarningShownTimestamp", -1);
        // The first call only records the time and returns false; after that it returns true at
        // most once every 172,800,000 ms (48 hours), restamping the time each time it does.
        if (guestWarningShownTimestamp == -1 || System.currentTimeMillis() - guestWarningShownTimestamp >= 172800000) {
            putLong("guestWarningShownTimestamp", System.currentTimeMillis());
            return guestWarningShownTimestamp != -1;
        }
        return false;
    }

    public boolean shouldShowSetUserDialog() {
        long setUserDialogShownTimestamp = getLong("setUserDialogShownTimestamp", -1);
        // Same pattern with 86,400,000 ms (24 hours). clearAll resets both timestamps to -1, so
        // the first check after it returns false again.
        if (setUserDialogShownTimestamp == -1 || System.currentTimeMillis() - setUserDialogShownTimestamp >= 86400000) {
            putLong("setUserDialogShownTimestamp", System.currentTimeMillis());
            return setUserDialogShownTimestamp != -1;
        }
        return false;
    }

    public boolean isRatingClassesEnabled() {
        return getBooleanSetting(
                R.string.rating_classes_key,
                R.string.rating_classes_default);
    }

    public int getTimeLimitSeconds() {
        // Maps the field size to seconds: 3 → 90, 4 → 180, 5 → 300. Any other stored size, which
        // setGameFieldSize or applySettingsMap can write, throws IllegalStateException.
        switch (getGameFieldSize()) {
            case 3:
                return 90;
            case 4:
                return 180;
            case 5:
                return 5 * 60;
            default:
                throw new IllegalStateException("Unexpected value: " + getGameFieldSize());
        }
    }

    public void copyAuthToGuest() {
        // Keeps the current login as guest credentials; clearAll does not touch these, so they
        // survive a sign-out.
        setGuestAuthToken(getServerAuthToken());
        setGuestUserId(getUserId());
    }

    public void setGuestAuthToken(String guestAuthToken) {
        putString("guestAuthToken", guestAuthToken);
    }

    public void clearGuestAuth() {
        setGuestAuthToken(null);
        // -1 is the absent-guest value that getGuestUserId also defaults to.
        setGuestUserId(-1);
    }

    public void setUserIsTester(boolean userIsTester) {
        putBoolean("userIsTester", userIsTester);
    }

    public void setUserIsAdmin(boolean userIsAdmin) {
        putBoolean("userIsAdmin", userIsAdmin);
    }

    public void clearWordLists() {
        // Removes both lists in one edit from the default SharedPreferences, the same store that
        // saveWordLists writes.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove("removedWords").remove("addedWords").apply();
    }

    public float getPrevLeaderboardValue() {
        // Stored as a string by setPrevLeaderboardValue; defaults to 0.
        return Float.parseFloat(getString("prevLeaderboardValue", "0"));
    }

    public SavedGame loadAndClearSavedGame() {
        SavedGame savedGame = getSavedGame();
        // The saved game is consumed: it is cleared even when parsing failed and null is returned.
        clearSavedGame();
        return savedGame;
    }

    public boolean isGridLongShadowEnabled() {
        return getBooleanSetting(
                R.string.game_grid_long_shadow_key,
                R.string.game_grid_long_shadow_default);
    }

    public void saveWordLists(Set<String> newRemoved, Set<String> newAdded) {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putStringSet("removedWords", newRemoved).putStringSet("addedWords", newAdded).apply();
    }

    public boolean isRatingAvailable() {
        return false;
    }

    public double takePrevRatingDiff() {
        // Read-and-reset like takePrevLeaderboardPosition, with the double stored as a string.
        double result = Double.parseDouble(getString("ratingDiffValue", "0"));
        setRatingDiffValue(0);
        return result;
    }

    public void setGameFieldSize(int gameFieldSize) {
        putInt("gameFieldSize", gameFieldSize);
    }

    public String getServerAuthToken() {
        return getString("serverAuthToken", null);
    }

    public boolean hasGuestAuthToken() {
        return getGuestAuthToken() != null;
    }

    /**
     * The game server's address: the server_address_key setting, or getServerUrl when unset.
     */
    public String getBaseUrl() {
        String address = getString(getResourceString(R.string.server_address_key), null);
        // An empty address is treated like a missing one and falls back to getServerUrl.
        return address == null || address.isEmpty() ? getServerUrl() : address;
    }

    /**
     * Clears the login after the server refused it, and marks the user as signed out so that the
     * next start waits for a sign-in button.
     */
    public void logout() {
        clearAll();
        // clearAll runs first and never touches signedOut, so this flag stays set until
        // clearSignedOut.
        putBoolean("signedOut", true);
    }

    public boolean isSignedOut() {
        return getBoolean("signedOut", false);
    }

    public void clearSignedOut() {
        putBoolean("signedOut", false);
    }

    public boolean isReleaseBuild() {
        // Package names ending in alpha count as non-release builds.
        return !getContext().getPackageName().endsWith("alpha");
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), app "
                + Words2Application.getVersionName() + " (" + Words2Application.getVersionCode() + ")";
    }

    public int getDialogTheme() {
        // Follows isDarkTheme, so under the system-default theme the dialog style tracks the
        // current configuration.
        return isDarkTheme() ? R.style.AppTheme_Dialog_Dark : R.style.AppTheme_Dialog_Light;
    }

    /**
     * Guests have nothing to delete that signing out does not already leave behind.
     */
    public boolean canDeleteAccount() {
        return !isUserEmailMissing();
    }
}
