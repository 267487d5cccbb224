/*
 * Reports the outcome of a temp-URL request: either a parsed TempUrl or an error message.
 */
package app.response;

public interface TempUrlCallback {

    void onSuccess(TempUrl tempUrl);

    void onError(String errorMessage);
}
