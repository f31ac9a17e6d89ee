/*
 * Deletes one user's account; the listener receives null.
 */
package words2.gui.android.comm.request;

import com.android.volley.Response;

public class UserDeleteRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public UserDeleteRequest(long userId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // A DELETE on "/users/{id}".
        super(Method.DELETE,
                "/users/" + userId,
                listener, errorListener);
    }
}
