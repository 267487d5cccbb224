// Stand-in for the chat SDK's serial work queue (renamed vendor SDK, no registry serves it): a
// named thread that runs posted tasks one at a time.
package app.util2;

import android.os.Handler;
import android.os.HandlerThread;

public class DispatchQueue {
    private final HandlerThread thread;
    private final Handler handler;

    public DispatchQueue(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }

    public void clearQueue() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Lets the queued tasks finish, then ends the thread. */
    public void dispose() {
        thread.quitSafely();
    }
}
