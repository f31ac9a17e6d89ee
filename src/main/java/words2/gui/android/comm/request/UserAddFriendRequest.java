/*
 * Adds one user as a friend of another; its reply body is not parsed, so the listener gets null.
 */
package words2.gui.android.comm.request;

import com.android.volley.Response;

public class UserAddFriendRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public UserAddFriendRequest(long userId, long friendId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // For example, user 1 and friend 2 give a PUT to "/users/1/friends/2".
        super(Method.PUT,
                "/users/" + userId + "/friends/" + friendId,
                listener, errorListener);
    }
}
