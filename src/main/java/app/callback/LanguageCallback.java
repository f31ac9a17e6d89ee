package app.callback;

/**
 * Receives one result: a loaded value, a chosen item or a changed index.
 */
public interface LanguageCallback<T> {
    void onResult(T result);
}
