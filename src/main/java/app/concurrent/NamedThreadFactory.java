/*
 * Creates threads through the platform's default factory, gives every thread the same fixed name,
 * and wraps each task so the thread resets its Android priority before running it.
 */
package app.concurrent;

import static android.os.Process.THREAD_PRIORITY_DEFAULT;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory
        implements ThreadFactory {

    private final ThreadFactory defaultFactory =
            Executors.defaultThreadFactory();
    private final String threadName;

    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable, THREAD_PRIORITY_DEFAULT));
        // All threads from one factory share this name, so names cannot tell them apart.
        thread.setName(threadName);
        return thread;
    }
}
