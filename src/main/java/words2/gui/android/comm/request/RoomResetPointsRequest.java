/*
 * Clears the points kept in a room and returns the updated room.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.RoomDto;

public class RoomResetPointsRequest extends AbstractAuthenticatedJsonRequest<RoomDto> {
    public RoomResetPointsRequest(long roomId, Response.Listener<RoomDto> listener, Response.ErrorListener errorListener) {
        // A DELETE on the room's points resource, e.g. "/rooms/4/points".
        super(Method.DELETE,
                "/rooms/" + roomId + "/points",
                listener, errorListener);
    }

    @Override
    protected RoomDto parseBody(String response, Map<String, String> headers) {
        // The reply is the room after the reset.
        return getGson().fromJson(response, RoomDto.class);
    }
}
