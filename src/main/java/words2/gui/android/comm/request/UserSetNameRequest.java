/*
 * Renames a user and returns the user as stored on the server.
 */
package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.UserDto;
import words2.common.dto.UserTypeDto;

public class UserSetNameRequest extends AbstractAuthenticatedJsonRequest<UserDto> {
    public UserSetNameRequest(
            long userId,
            String name,
            Response.Listener<UserDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The body is a whole UserDto holding the id, the new name and the HUMAN type, sent with
        // PUT to the user path.
        super(Method.PUT,
                "/users/" + userId,
                new Gson().toJson(new UserDto(userId, name, UserTypeDto.HUMAN)),
                listener, errorListener);
    }

    @Override
    protected UserDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one UserDto.
        return getGson().fromJson(response, UserDto.class);
    }
}
