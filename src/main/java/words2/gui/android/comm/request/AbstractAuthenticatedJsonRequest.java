/*
 * Base for requests that must prove who the user is: it reads the stored server token once, when
 * the request is built, and adds it to every outgoing header set on top of the base User-Agent
 * header. The constructors are package-private, so only request classes in this package can extend
 * it.
 */
package words2.gui.android.comm.request;

import java.util.Map;

import com.android.volley.Response;

import words2.gui.android.Words2Application;

/**
 * A base class for all the Java-JSON authenticated requests we send and receive
 */
public abstract class AbstractAuthenticatedJsonRequest<T> extends AbstractJsonRequest<T> {
    /**
     * Copied from preferences at construction, so a token changed later does not reach a request
     * that was already built.
     */
    private final String authToken;

    AbstractAuthenticatedJsonRequest(
            int method,
            String url,
            String requestBody,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, requestBody, listener, errorListener);
        authToken = Words2Application.getPreferences().getServerAuthToken();
    }

    /**
     * Shortcut for requests without a body; the null body makes getBody return null.
     */
    AbstractAuthenticatedJsonRequest(
            int method,
            String url,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener
    ) {
        this(method, url, null, listener, errorListener);
    }

    /**
     * Final so that no subclass can drop the token; it builds on the base map, so each request
     * sends both User-Agent and X-Auth-Token.
     */
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("X-Auth-Token", authToken);
        return headers;
    }
}
