/*
 * Removes one user from a room and returns the updated room.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.RoomDto;

public class RoomLeaveRequest extends AbstractAuthenticatedJsonRequest<RoomDto> {
    public RoomLeaveRequest(long roomId, long userId, Response.Listener<RoomDto> listener, Response.ErrorListener errorListener) {
        // For example, room 4 and user 9 give "/rooms/4/users/9", sent as DELETE.
        super(Method.DELETE,
                "/rooms/" + roomId + "/users/" + userId,
                listener, errorListener);
    }

    @Override
    protected RoomDto parseBody(String response, Map<String, String> headers) {
        // The reply is the room after the user is removed.
        return getGson().fromJson(response, RoomDto.class);
    }
}
