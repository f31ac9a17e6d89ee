/*
 * Maps a failed Volley request to an ApiException and passes it to the listener.
 */
package app.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

import error.ErrorKind;
import words2.common.dto.ExceptionDto;

/**
 * Turns a Volley error into an ApiException: the server's ExceptionDto when the answer carries
 * one, otherwise the kind of network failure.
 */
class ErrorCallback implements Response.ErrorListener {
    private final ErrorListener handler;

    ErrorCallback(ErrorListener handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.onError(toApiException(error));
    }

    /**
     * Any answer from the server takes the first branch, even from an AuthFailureError, so the
     * failure-type checks only cover requests that got no answer.
     */
    static ApiException toApiException(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            ExceptionDto dto = null;
            if (response.data != null && response.data.length > 0) {
                try {
                    // The body is read as UTF-8 JSON; an empty body skips parsing.
                    dto = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), ExceptionDto.class);
                } catch (JsonParseException ignored) {
                    // not an error body: treated as a bare status below
                }
            }
            // A body that parses but has no type, such as an unrelated JSON object, counts as a
            // bare SERVER_ERROR_RESPONSE.
            return dto != null && dto.type != null ? new ApiException(error, dto)
                    : new ApiException(error, ErrorKind.SERVER_ERROR_RESPONSE);
        }
        if (error instanceof AuthFailureError) {
            return new ApiException(error, ErrorKind.NETWORK_ACCESS_DENIED);
        }
        // Timeouts count as no network, the same as a failed connection.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return new ApiException(error, ErrorKind.NO_NETWORK);
        }
        return new ApiException(error, ErrorKind.OTHER);
    }
}
