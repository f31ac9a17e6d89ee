/*
 * Fetches one room by id, with an authenticated GET.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.RoomDto;

public class RoomGetRequest extends AbstractAuthenticatedJsonRequest<RoomDto> {
    public RoomGetRequest(long roomId, Response.Listener<RoomDto> listener, Response.ErrorListener errorListener) {
        // A primitive long, so the path always holds a number, e.g. "/rooms/12".
        super(Method.GET,
                "/rooms/" + roomId,
                listener, errorListener);
    }

    @Override
    protected RoomDto parseBody(String response, Map<String, String> headers) {
        // The reply is parsed as one RoomDto.
        return getGson().fromJson(response, RoomDto.class);
    }
}
