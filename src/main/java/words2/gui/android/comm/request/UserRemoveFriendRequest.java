/*
 * Removes one user from another user's friends; the listener receives null.
 */
package words2.gui.android.comm.request;

import com.android.volley.Response;

public class UserRemoveFriendRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public UserRemoveFriendRequest(long userId, long friendId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // Same path as UserAddFriendRequest, but sent as DELETE.
        super(Method.DELETE,
                "/users/" + userId + "/friends/" + friendId,
                listener, errorListener);
    }
}
