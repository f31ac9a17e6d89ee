/*
 * Sets one user's membership state in a room, with the password when one is needed, and returns
 * the updated room.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import android.net.Uri;

import com.android.volley.Response;

import words2.common.dto.RoomDto;
import words2.common.dto.RoomMembershipStateDto;

public class RoomUpdateUserRequest extends AbstractAuthenticatedJsonRequest<RoomDto> {
    /**
     * For example, room 4, user 9 and a password "x" give "/rooms/4/users/9?password=x". The body
     * is the state name wrapped in quotes, which makes it a JSON string.
     */
    public RoomUpdateUserRequest(
            long roomId,
            long userId,
            RoomMembershipStateDto membershipState,
            String password,
            Response.Listener<RoomDto> listener,
            Response.ErrorListener errorListener
    ) {
        // The password, when given, goes in the query encoded; the state enum's name forms the
        // body.
        super(Method.PUT,
                "/rooms/" + roomId + "/users/" + userId + (password == null ? "" : ("?password=" + Uri.encode(password))),
                "\"" + membershipState.name() + "\"",
                listener, errorListener);
    }

    @Override
    protected RoomDto parseBody(String response, Map<String, String> headers) {
        // The reply is the room after the change.
        return getGson().fromJson(response, RoomDto.class);
    }
}
