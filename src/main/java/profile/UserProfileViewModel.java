/*
 * Holds the profile's parameters and the detailed stats fetched for it, for the profile screen.
 * init stores the params only the first time, so a recreated screen keeps the original ones.
 * loadStats asks the session for the user's detailed stats in one language, and its callback
 * stores them in details, copies the friend flag and sets them on the LiveData. Several getters
 * read details without a null check, so they only work after that callback has run; hasDetails
 * reports whether it has.
 */
package profile;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.NetworkErrorHandler;
import statsdata.GameHistory;
import words2.common.dto.LanguageDto;
import words2.common.dto.UserDto;
import words2.common.dto.UserDetailedStatsDto;
import words2.common.dto.UserLanguageSizeStatsDto;
import words2.common.dto.UserLanguageStatsDto;
import words2.common.dto.UserTypeDto;
import words2.gui.android.Words2Application;

/**
 * The profile being shown and its stats, kept across configuration changes.
 */
public class UserProfileViewModel extends ViewModel {
    /**
     * One LiveData is reused by every loadStats call and the same instance is returned each time,
     * so observers see each new result.
     */
    private final MutableLiveData<UserDetailedStatsDto> stats = new MutableLiveData<>();
    private UserProfileParams params;
    private UserDetailedStatsDto details;
    /**
     * This is seeded from the loaded stats and then changed locally through setFriend, so it can
     * differ from details.isFriend.
     */
    private boolean friend;

    public void init(UserProfileParams params) {
        // A ViewModel outlives configuration changes and the recreated screen calls init again, so
        // only the first params are kept.
        if (this.params == null) {
            this.params = params;
        }
    }

    public UserProfileParams getParams() {
        return params;
    }

    public Long getUserId() {
        return params.user.id;
    }

    public boolean isGuest() {
        // The loaded user is preferred over the one passed in. A user counts as a guest if not
        // HUMAN, or if nameless while nothing has loaded; once details exist, a missing name alone
        // no longer makes a guest.
        UserDto user = details != null ? details.user : params.user;
        return user.type != UserTypeDto.HUMAN || (user.name == null && details == null);
    }

    public LiveData<UserDetailedStatsDto> loadStats(Activity activity, LanguageDto language) {
        // Each call sends a new request, and the earlier details stay in place until the new
        // answer replaces them.
        Words2Application.getSession().getUserDetailedStats(getUserId(), language,
                new NetworkErrorHandler<>(activity, result -> {
                    details = result;
                    friend = result.isFriend;
                    stats.setValue(result);
                }));
        return stats;
    }

    public boolean hasDetails() {
        return details != null;
    }

    public boolean hasStats() {
        // This is true only with details and at least one language-stats entry, which is what
        // languageStats needs.
        return details != null && !details.userLanguageStats.isEmpty();
    }

    public UserDetailedStatsDto getDetails() {
        return details;
    }

    public String getName() {
        return details.user.name;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    private UserLanguageStatsDto languageStats() {
        // Takes the first entry of the list; hasStats is true exactly when that entry exists.
        return details.userLanguageStats.get(0);
    }

    public int getScore() {
        return languageStats().score;
    }

    /**
     * The stats of one board size; zeros when the player has no game of that size.
     */
    public UserLanguageSizeStatsDto getSizeStats(int size) {
        for (UserLanguageSizeStatsDto sizeStats : details.userLanguageSizeStats) {
            if (sizeStats.size == size) {
                return sizeStats;
            }
        }
        UserLanguageSizeStatsDto empty = new UserLanguageSizeStatsDto();
        empty.size = size;
        return empty;
    }

    /**
     * All games for null, else the games finished at that place (1 to 4).
     */
    public int countGames(Integer position) {
        UserLanguageStatsDto s = languageStats();
        if (position == null) {
            return s.numberOfGames;
        }
        switch (position) {
            case 1:
                return s.numberOfPos1;
            case 2:
                return s.numberOfPos2;
            case 3:
                return s.numberOfPos3;
            default:
                // The default case covers 4 and any other number: the games not finished first,
                // second or third. For example, 20 games with 5, 4 and 3 at those places give 8.
                return s.numberOfGames - s.numberOfPos1 - s.numberOfPos2 - s.numberOfPos3;
        }
    }

    public int countHundredPercentGames() {
        UserLanguageStatsDto s = languageStats();
        return s._100percent3x3games + s._100percent4x4games + s._100percent5x5games;
    }

    public GameHistory getHistory() {
        return new GameHistory(details.gamePlayStats);
    }

    /**
     * Whether one rating covers all board sizes: true when the size stats carry none of their own.
     */
    public boolean hasCombinedRating() {
        return details.userLanguageSizeStats.isEmpty();
    }

    /**
     * The preferred size when the player has games of it, else the size with the most games.
     */
    public int resolveBoardSize(int preferred) {
        // Before details load, or when the preferred size has games, the preferred size stands.
        if (details == null || getSizeStats(preferred).numberOfGames > 0) {
            return preferred;
        }
        int best = preferred;
        int most = 0;
        for (UserLanguageSizeStatsDto sizeStats : details.userLanguageSizeStats) {
            // Strict > keeps the earlier size on ties, and with no games anywhere best stays the
            // preferred size. For example, preferred 4 with none, size 3 with 4 games and size 5
            // with 9 games give 5.
            if (sizeStats.numberOfGames > most) {
                most = sizeStats.numberOfGames;
                best = sizeStats.size;
            }
        }
        return best;
    }
}
