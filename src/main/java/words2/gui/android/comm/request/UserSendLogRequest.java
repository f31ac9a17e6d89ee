/*
 * Uploads log text for one user; the listener receives null.
 */
package words2.gui.android.comm.request;

import com.android.volley.Response;

public class UserSendLogRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public UserSendLogRequest(long userId, String requestBody, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // The body is sent unchanged, encoded as UTF-8.
        super(Method.POST,
                "/users/" + userId + "/logs",
                requestBody,
                listener, errorListener);
    }
}
