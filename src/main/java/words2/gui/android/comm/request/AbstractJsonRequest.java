/*
 * Volley request base that turns JSON replies into typed objects. A subclass passes a path
 * relative to the stored base URL and an optional JSON body, and overrides parseBody. Volley then
 * calls parseNetworkResponse on a worker thread, which decodes the bytes as UTF-8 and hands them
 * with the headers to parseBody. It then calls deliverResponse, which passes the result to the
 * listener. Each instance keeps its own Gson builder, which carries an adapter that reads dates as
 * epoch milliseconds.
 */
package words2.gui.android.comm.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import words2.gui.android.Words2Application;

/**
 * A base class for all the Java-JSON requests we send and receive
 */
public abstract class AbstractJsonRequest<T> extends Request<T> {
    /**
     * Per-instance builder; the Date adapter is registered in the constructor, so each Gson made
     * from it reads dates as longs.
     */
    private final GsonBuilder gsonBuilder = new GsonBuilder();
    private final Response.Listener<T> listener;
    private final String body;

    public AbstractJsonRequest(
            int method,
            String url,
            String body,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener
    ) {
        // The base URL is read from preferences for each request, so the path must start with "/",
        // e.g. "/rooms/7".
        super(method, Words2Application.getPreferences().getBaseUrl() + url, errorListener);
        this.body = body;

        // Dates are read from their epoch milliseconds
        gsonBuilder.registerTypeAdapter(Date.class,
                (JsonDeserializer<Date>) (json, typeOfT, context) ->
                        new Date(json.getAsJsonPrimitive().getAsLong()));

        this.listener = listener;
    }

    /**
     * Builds one comma-joined query pair, e.g. param "?additionalUserIds" with values [3, 7] gives
     * "?additionalUserIds=3,7". Values are written with their toString and are not URL-encoded.
     */
    public static <T> String joinQueryValues(String param, List<T> values) {
        // Null or empty yields "", so callers can append the result without adding a dangling
        // "param=".
        if (values == null || values.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(param).append('=');

        boolean first = true;
        for (T val : values) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append(',');
            }

            stringBuilder.append(val);
        }

        return stringBuilder.toString();
    }

    /**
     * Final so that every subclass decodes the same way; the headers are passed on so that
     * parseBody can read reply headers such as the auth token. Volley's cache entry is built from
     * the reply headers.
     */
    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(
                    parseBody(new String(response.data, "UTF-8"), response.headers),
                    HttpHeaderParser.parseCacheHeaders(response)
            );
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new Gson on each call from the shared builder, so it always includes the Date
     * adapter.
     */
    protected Gson getGson() {
        return gsonBuilder.create();
    }

    /**
     * Default for requests with no typed reply (the Void ones), whose listeners therefore receive
     * null.
     */
    protected T parseBody(String body, Map<String, String> headers) {
        return null;
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * A null body sends no payload; otherwise the UTF-8 bytes match the charset declared in
     * getBodyContentType.
     */
    @Override
    public final byte[] getBody() {
        try {
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String getBodyContentType() {
        return "application/json;charset=utf-8";
    }

    /**
     * Returns a new mutable map on each call, which lets the authenticated subclass add its token
     * to it.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        // The agent carries both version code and name, e.g. code 12 and name "1.4" give
        // "words2-12-(1.4)".
        headers.put("User-Agent", "words2-" + Words2Application.getVersionCode() + "-(" + Words2Application.getVersionName() + ")");

        return headers;
    }
}
