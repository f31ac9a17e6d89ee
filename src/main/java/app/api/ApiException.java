/*
 * Carries a failed Volley request with one of two things: the server's error body, which always
 * sets the kind to SERVER_ERROR_RESPONSE, or a client-side error kind with no body.
 */
package app.api;

import com.android.volley.VolleyError;

import words2.common.dto.ExceptionDto;
import words2.common.dto.ExceptionTypeDto;

import error.ErrorKind;

public class ApiException {

    public final VolleyError request;
    public final ExceptionDto error;
    public final ErrorKind errorType;

    public ApiException(VolleyError request, ExceptionDto error) {
        this.request = request;
        this.error = error;
        this.errorType = ErrorKind.SERVER_ERROR_RESPONSE;
    }

    public ApiException(VolleyError request, ErrorKind errorType) {
        this.request = request;
        this.error = null;
        this.errorType = errorType;
    }

    public ExceptionTypeDto getType() {
        return (error == null) ? null : error.type;
    }

    @Override
    public String toString() {
        // Gives the kind first, then the server error type, or N/A when only a kind was given.
        return errorType.name() + " - " + ((error == null) ? "N/A" : error.type.name());
    }

}
