/*
 * Callback contract for a component's start, progress, result, size, availability, enabled and
 * visibility changes, plus close and reset.
 */
package app.webview;

public interface StateListener {

    void onStart();

    void onProgress(String message, int percentage);

    void onResult(boolean success, String details);

    void onSizeChanged(int width, int height);

    void onStatusChanged(boolean available, String details);

    void onEnabledChanged(boolean enabled);

    void onVisibilityChanged(boolean visible);

    void onClose();

    void onReset();

    /**
     * No-op implementation of every callback, so a listener can extend it and override only the
     * events it needs.
     */
    class StateListenerAdapter implements StateListener {

        public void onStart() {
        }

        public void onProgress(String message, int percentage) {
        }

        public void onResult(boolean success, String details) {
        }

        public void onSizeChanged(int width, int height) {
        }

        public void onStatusChanged(boolean available, String details) {
        }

        public void onEnabledChanged(boolean enabled) {
        }

        public void onVisibilityChanged(boolean visible) {
        }

        public void onClose() {
        }

        public void onReset() {
        }
    }
}
