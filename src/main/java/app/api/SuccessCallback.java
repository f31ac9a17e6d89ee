package app.api;

import com.android.volley.Response;

import app.callback.LanguageCallback;

/**
 * Hands a Volley response to the handler's result callback.
 */
class SuccessCallback<T> implements Response.Listener<T> {
    private final LanguageCallback<T> callback;

    SuccessCallback(LanguageCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(T response) {
        callback.onResult(response);
    }
}
