// Stand-in for the chat SDK's connection-task tracker (renamed vendor SDK, no registry serves it):
// logs how long the connection tasks take.
package data;

import evdedex.logging.Logger;

public class ConversationTaskTracker {
    private static long tasksStarted;
    private static long csdsStarted;

    public static void onTasksStarted() {
        tasksStarted = System.currentTimeMillis();
    }

    public static void onAllTasksComplete() {
        Logger.INSTANCE.debug("ConversationTaskTracker", "tasks took " + (System.currentTimeMillis() - tasksStarted) + " ms");
    }

    public static void onCsdsStarted() {
        csdsStarted = System.currentTimeMillis();
    }

    public static void onCsdsFinished() {
        Logger.INSTANCE.debug("ConversationTaskTracker", "CSDS took " + (System.currentTimeMillis() - csdsStarted) + " ms");
    }
}
