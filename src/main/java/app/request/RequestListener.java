package app.request;

/**
 * onStart fires when a response parses to null; onSuccess fires with each parsed response.
 */
public interface RequestListener<T> {
    void onStart();

    void onSuccess(T message);
}
