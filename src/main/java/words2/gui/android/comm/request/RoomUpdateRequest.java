/*
 * Changes a room's settings, which are all sent as query values on an authenticated PUT with no
 * body. The player limit and the password are added only when they are non-null.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import android.net.Uri;

import com.android.volley.Response;

import words2.common.dto.LanguageDto;
import words2.common.dto.RoomDto;

public class RoomUpdateRequest extends AbstractAuthenticatedJsonRequest<RoomDto> {
    /**
     * size comes before timeLimit here, the reverse of RoomCreateRequest, so callers must keep
     * this order.
     */
    public RoomUpdateRequest(
            long roomId,
            LanguageDto language,
            int size,
            int timeLimit,
            Integer maxNumberOfPlayers,
            String password,
            Response.Listener<RoomDto> listener,
            Response.ErrorListener errorListener
    ) {
        // For example, maxNumberOfPlayers 6 and password "a b" append
        // "&maxNumberOfPlayers=6&password=a%20b"; when both are null, nothing is appended.
        super(Method.PUT,
                "/rooms/" + roomId + "?language=" + language + "&timeLimit=" + timeLimit + "&size=" + size
                        + (maxNumberOfPlayers == null ? "" : ("&maxNumberOfPlayers=" + maxNumberOfPlayers))
                        + (password == null ? "" : ("&password=" + Uri.encode(password))),
                listener, errorListener);
    }

    @Override
    protected RoomDto parseBody(String response, Map<String, String> headers) {
        // The reply is the room with the new settings.
        return getGson().fromJson(response, RoomDto.class);
    }
}
