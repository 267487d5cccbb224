package app.util2;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs posted work one item at a time, in order, on its own named background thread.
 */
public class DispatchQueue {

    private final HandlerThread thread;
    private final Handler handler;

    public DispatchQueue(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public boolean isAlive() {
        return thread.isAlive();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    public void schedule(Runnable runnable, long delayMs) {
        postDelayed(runnable, delayMs);
    }

    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void remove(Runnable runnable) {
        cancel(runnable);
    }

    /**
     * Drops every item that has not started yet.
     */
    public void clearQueue() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the thread once the items already due have run; later posts are ignored.
     */
    public void quit() {
        thread.quitSafely();
    }

    public void dispose() {
        quit();
    }
}
