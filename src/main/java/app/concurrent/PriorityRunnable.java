/*
 * Wraps a task so it runs only after the current thread's Android priority is set to the default.
 */
package app.concurrent;

import static android.os.Process.THREAD_PRIORITY_DEFAULT;

import android.os.Process;

final class PriorityRunnable
        implements Runnable {
    private final Runnable delegate;

    public PriorityRunnable(Runnable delegate, int threadPriority) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // The change applies to the executing thread and stays after the task ends.
        Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
        delegate.run();
    }
}
