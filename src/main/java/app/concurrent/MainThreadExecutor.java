/*
 * Runs each submitted command asynchronously on the thread of the Looper given at construction, by
 * posting it to a Handler bound to that Looper.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor
        implements Executor {
    private final Handler mainHandler;

    public MainThreadExecutor(Looper myLooper) {
        this.mainHandler = new Handler(myLooper);
    }

    @Override
    public final void execute(Runnable command) {
        mainHandler.post(command);
    }
}
