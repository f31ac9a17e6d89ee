/*
 * Sends an abuse report about one user; the listener receives null.
 */
package words2.gui.android.comm.request;

import com.android.volley.Response;

public class UserReportAbuseRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public UserReportAbuseRequest(long userId, String requestBody, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // The body is sent as given, so the caller must supply valid JSON.
        super(Method.POST,
                "/users/" + userId + "/abuse",
                requestBody,
                listener, errorListener);
    }
}
