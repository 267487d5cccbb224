/*
 * Schedules Event tasks after a delay, returning a Runnable handle that cancel accepts, with an
 * initialize and shutdown lifecycle.
 */
package app.scheduler;

public interface TaskScheduler {

    void initialize(Event handler);

    Runnable postDelayed(Event r, long delay);

    void cancel(Runnable r);

    boolean isInitialized();

    void shutdown();
}
