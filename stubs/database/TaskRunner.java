// Stand-in for the chat SDK's database thread (renamed vendor SDK, no registry serves it): runs
// the chat's database work one task at a time, off the main thread.
package database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ChatDatabase");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
