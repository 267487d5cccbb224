/*
 * Runs Runnables on two shared static pools that are created on first use. A fixed pool of five
 * threads takes immediate work, and a single-thread scheduled pool takes delayed work.
 * shutdownExecutors stops both and clears the fields, so the next execute or executeDelayed call
 * builds fresh pools.
 */
package app.util2;

import evdedex.logging.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * helper class for operations that must done in background thread
 * a pool with fixed number of max threads
 */
public class ExecutorHelper {

    private static ExecutorService executor;
    private static ScheduledThreadPoolExecutor scheduledExecutor;

    public static void execute(Runnable runnable) {
        initExecutor();
        executor.execute(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        // A zero delay bypasses the scheduler and goes to the five-thread pool; any other value,
        // including a negative one that the scheduler treats as zero, goes to the scheduled pool.
        if (delayMillis == 0) {
            execute(runnable);
        } else {
            initScheduledExecutor();
            scheduledExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    private static void initExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(5);
        }
    }

    private static void initScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(1);
            scheduledExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
        }
    }

    /**
     * Each pool gets an orderly shutdown, up to one second to finish queued work, then shutdownNow
     * to interrupt what remains. An interrupt during a wait skips the remaining steps, but the
     * finally block still clears both fields.
     */
    public static void shutdownExecutors() {
        String TAG = "ThreadPoolExecutor";
        try {
            if (scheduledExecutor != null) {
                Logger.INSTANCE.debug(TAG, "Start killing mScheduledExecutor");
                scheduledExecutor.shutdown();
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
                scheduledExecutor.shutdownNow();
                Logger.INSTANCE.debug(TAG, "Finished killing mScheduledExecutor");
            }
            if (executor != null) {
                Logger.INSTANCE.debug(TAG, "Start killing mExecutor");
                executor.shutdown();
                executor.awaitTermination(1, TimeUnit.SECONDS);
                executor.shutdownNow();
                Logger.INSTANCE.debug(TAG, "Finished killing mExecutor");
            }
        } catch (InterruptedException e) {
            Logger.INSTANCE.warn(TAG, "Error killing Executors", e);

        } finally {
            scheduledExecutor = null;
            executor = null;
        }
    }


}
