package app.api;

/**
 * Receives a failed request's error.
 */
public interface ErrorListener {
    void onError(ApiException exception);
}
