/*
 * Fetches the full user record for an id, with an authenticated GET.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.UserDetailedDto;

public class UserGetRequest extends AbstractAuthenticatedJsonRequest<UserDetailedDto> {
    public UserGetRequest(long userId, Response.Listener<UserDetailedDto> listener, Response.ErrorListener errorListener) {
        // The same path also takes the PUT from UserSetNameRequest and the DELETE from
        // UserDeleteRequest.
        super(Method.GET,
                "/users/" + userId,
                listener, errorListener);
    }

    @Override
    protected UserDetailedDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one UserDetailedDto.
        return getGson().fromJson(response, UserDetailedDto.class);
    }
}
