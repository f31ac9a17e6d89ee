/*
 * Fetches a user's friends, optionally with their results, and returns them as a list.
 */
package words2.gui.android.comm.request;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.android.volley.Response;

import words2.common.dto.FriendDto;

public class UserGetFriendsRequest extends AbstractAuthenticatedJsonRequest<List<FriendDto>> {
    /**
     * The flags are sent as "true" or "false", e.g. "/users/1/friends?results=true&roomId=false".
     */
    public UserGetFriendsRequest(
            long userId,
            boolean withResults,
            boolean withRoomId,
            Response.Listener<List<FriendDto>> listener,
            Response.ErrorListener errorListener
    ) {
        // The roomId query value is a flag that asks for each friend's room.
        super(Method.GET,
                "/users/" + userId + "/friends?results=" + withResults + "&roomId=" + withRoomId,
                listener, errorListener);
    }

    @Override
    protected List<FriendDto> parseBody(String response, Map<String, String> headers) {
        // Gson reads the array, which is then wrapped in a fixed-size list that does not support
        // add or remove.
        FriendDto[] items = getGson().fromJson(response, FriendDto[].class);
        return Arrays.asList(items);
    }
}
