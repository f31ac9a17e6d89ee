/*
 * Links another sign-in method to the account that is already signed in. It sends the current
 * token along with the new credentials and returns the user together with the token from the reply
 * header.
 */
package words2.gui.android.comm.request;

import auth.AuthResult;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.AuthenticationTypeDto;
import words2.common.dto.UserDto;

public class LinkAccountRequest extends AbstractAuthenticatedJsonRequest<AuthResult<UserDto>> {
    public LinkAccountRequest(
            String requestBody,
            AuthenticationTypeDto authenticationType,
            Response.Listener<AuthResult<UserDto>> listener,
            Response.ErrorListener errorListener
    ) {
        // Same path as AuthenticationRequest, but it uses PUT and is authenticated, which tells
        // linking apart from signing in.
        super(Method.PUT, "/auth?type=" + authenticationType.name(), requestBody, listener, errorListener);
    }

    @Override
    protected AuthResult<UserDto> parseBody(String response, Map<String, String> headers) {
        UserDto user = getGson().fromJson(response, UserDto.class);
        // A missing header gives a null token in the result.
        String authToken = headers.get("X-Auth-Token");
        return new AuthResult<>(user, authToken);
    }
}
