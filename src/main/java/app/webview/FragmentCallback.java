/*
 * Callback reporting that a fragment's flow was cancelled or finished.
 */
package app.webview;

public interface FragmentCallback {

    void onCancel();

    void onFinished();
}
