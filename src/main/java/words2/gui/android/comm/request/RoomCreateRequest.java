/*
 * Creates a room from the language, time limit, grid size and an optional password, all sent as
 * query values on an authenticated POST with no body. It reads the created room from the reply.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import android.net.Uri;

import com.android.volley.Response;

import words2.common.dto.LanguageDto;
import words2.common.dto.RoomDto;

/**
 * Creates a room; the password is added only when non-null, encoded for the query.
 */
public class RoomCreateRequest extends AbstractAuthenticatedJsonRequest<RoomDto> {
    public RoomCreateRequest(
            LanguageDto language,
            int timeLimit,
            int size,
            String password,
            Response.Listener<RoomDto> listener,
            Response.ErrorListener errorListener
    ) {
        // For example, timeLimit 60, size 4 and a null password end the path with
        // "&timeLimit=60&size=4"; the password "a b" would add "&password=a%20b".
        super(Method.POST,
                "/rooms?language=" + language + "&timeLimit=" + timeLimit + "&size=" + size
                        + (password == null ? "" : "&password=" + Uri.encode(password)),
                listener, errorListener);
    }

    @Override
    protected RoomDto parseBody(String response, Map<String, String> headers) {
        // The reply is the room as the server stored it.
        return getGson().fromJson(response, RoomDto.class);
    }
}
