/*
 * Fetches detailed statistics for one user in one language, with an authenticated GET.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.LanguageDto;
import words2.common.dto.UserDetailedStatsDto;

public class UserGetDetailedStatsRequest extends AbstractAuthenticatedJsonRequest<UserDetailedStatsDto> {
    public UserGetDetailedStatsRequest(
            long userId,
            LanguageDto language,
            Response.Listener<UserDetailedStatsDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The language is written with its toString as the only query value.
        super(Method.GET,
                "/users/" + userId + "/details?language=" + language,
                listener, errorListener);
    }

    @Override
    protected UserDetailedStatsDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one UserDetailedStatsDto.
        return getGson().fromJson(response, UserDetailedStatsDto.class);
    }
}
