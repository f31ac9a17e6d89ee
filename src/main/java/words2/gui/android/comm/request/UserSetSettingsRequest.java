/*
 * Saves a user's settings as string pairs; the listener receives null.
 */
package words2.gui.android.comm.request;

import com.google.gson.Gson;

import java.util.Map;

import com.android.volley.Response;

public class UserSetSettingsRequest extends AbstractAuthenticatedJsonRequest<Void> {
    public UserSetSettingsRequest(
            long userId,
            Map<String, String> settings,
            Response.Listener<Void> listener,
            Response.ErrorListener errorListener
    ) {
        // Gson writes the map as a JSON object, e.g. {"sound":"off"}; a null map is written as the
        // text "null".
        super(Method.POST,
                "/users/" + userId + "/settings",
                new Gson().toJson(settings),
                listener, errorListener);
    }
}
