/*
 * Fetches the public data of any user, with an authenticated GET.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.UserDto;

public class UserGetPublicDataRequest extends AbstractAuthenticatedJsonRequest<UserDto> {
    public UserGetPublicDataRequest(long userId, Response.Listener<UserDto> listener, Response.ErrorListener errorListener) {
        // The "/public" suffix separates this from UserGetRequest, which uses the bare user path.
        super(Method.GET,
                "/users/" + userId + "/public",
                listener, errorListener);
    }

    @Override
    protected UserDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one UserDto.
        return getGson().fromJson(response, UserDto.class);
    }
}
