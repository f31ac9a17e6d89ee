/*
 * Signs a user in: it posts the caller's ready-made JSON credentials for the chosen sign-in type,
 * then pairs the user read from the reply body with the token read from the X-Auth-Token reply
 * header. It extends the unauthenticated base, since no token exists yet.
 */
package words2.gui.android.comm.request;

import auth.AuthResult;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.AuthenticationTypeDto;
import words2.common.dto.UserDto;

public class AuthenticationRequest extends AbstractJsonRequest<AuthResult<UserDto>> {
    public AuthenticationRequest(
            String requestBody,
            AuthenticationTypeDto authenticationType,
            Response.Listener<AuthResult<UserDto>> listener,
            Response.ErrorListener errorListener
    ) {
        // The type is sent by its enum constant name, not its toString.
        super(Method.POST, "/auth?type=" + authenticationType.name(), requestBody, listener, errorListener);
    }

    @Override
    protected AuthResult<UserDto> parseBody(String response, Map<String, String> headers) {
        UserDto user = getGson().fromJson(response, UserDto.class);
        // If the reply lacks the header, the AuthResult carries a null token.
        String authToken = headers.get("X-Auth-Token");
        return new AuthResult<>(user, authToken);
    }
}
