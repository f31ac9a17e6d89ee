package profile;

import java.io.Serializable;

import words2.common.dto.LanguageDto;
import words2.common.dto.UserDto;

/**
 * Whose profile to show, in which language's stats, whether it offers actions, and the colour
 * the player has in the calling screen (null for none).
 */
public class UserProfileParams implements Serializable {
    public final UserDto user;
    public final LanguageDto language;
    public final boolean interactive;
    public final Integer colorIndex;

    public UserProfileParams(UserDto user, LanguageDto language, boolean interactive, Integer colorIndex) {
        this.user = user;
        this.language = language;
        this.interactive = interactive;
        this.colorIndex = colorIndex;
    }
}
