/*
 * Fetches the id of the room a user is in.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

public class UserGetRoomIdRequest extends AbstractAuthenticatedJsonRequest<Long> {
    public UserGetRoomIdRequest(long userId, Response.Listener<Long> listener, Response.ErrorListener errorListener) {
        super(Method.GET,
                "/users/" + userId + "/roomid",
                listener, errorListener);
    }

    @Override
    protected Long parseBody(String response, Map<String, String> headers) {
        // The body is a bare JSON number, e.g. "42" gives 42L; a body of "null" gives a null Long.
        return getGson().fromJson(response, Long.class);
    }
}
