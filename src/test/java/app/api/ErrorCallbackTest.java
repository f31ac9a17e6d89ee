/*
 * Checks how ErrorCallback.toApiException sorts Volley errors: server answers with or without a
 * JSON error body, a missing connection, and any other failure.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import error.ErrorKind;
import words2.common.dto.ExceptionTypeDto;

public class ErrorCallbackTest {

    /**
     * Builds a ServerError that carries the status and the UTF-8 body, as a received HTTP answer
     * would.
     */
    private static VolleyError answer(int status, String body) {
        return new ServerError(new NetworkResponse(status, body.getBytes(StandardCharsets.UTF_8), false, 0, List.of()));
    }

    @Test
    public void anErrorBodyGivesItsType() {
        ApiException exception = ErrorCallback.toApiException(answer(403, "{\"type\":\"PASSWORD_REQUIRED\"}"));

        assertEquals(ErrorKind.SERVER_ERROR_RESPONSE, exception.errorType);
        assertEquals(ExceptionTypeDto.PASSWORD_REQUIRED, exception.getType());
    }

    @Test
    public void anAnswerWithoutErrorBodyIsStillTheServers() {
        // A body that is not an error object still counts as a server response. The type stays
        // null, and the status is still read through the request's network response.
        ApiException exception = ErrorCallback.toApiException(answer(502, "<html>bad gateway</html>"));

        assertEquals(ErrorKind.SERVER_ERROR_RESPONSE, exception.errorType);
        assertNull(exception.getType());
        assertEquals(502, exception.request.networkResponse.statusCode);
    }

    @Test
    public void noAnswerIsANetworkError() {
        // A failure without a response maps to NO_NETWORK when it is a NoConnectionError, and to
        // OTHER otherwise.
        assertEquals(ErrorKind.NO_NETWORK, ErrorCallback.toApiException(new NoConnectionError()).errorType);
        assertEquals(ErrorKind.OTHER, ErrorCallback.toApiException(new VolleyError("parse")).errorType);
    }
}
