// Stand-in for the chat SDK's task trace (renamed vendor SDK, no registry serves it): logs when a
// connection or start-up task starts and ends.
package app.conversation2;

import evdedex.logging.Logger;

public class TaskTrace {
    public static void startIdpTask() {
        Logger.INSTANCE.debug("TaskTrace", "identity provider task started");
    }

    public static void endIdpTask() {
        Logger.INSTANCE.debug("TaskTrace", "identity provider task ended");
    }

    public static void startOpenSocketTask() {
        Logger.INSTANCE.debug("TaskTrace", "open socket task started");
    }

    public static void startCloseConnectionTask() {
        Logger.INSTANCE.debug("TaskTrace", "close connection task started");
    }

    public static void endCloseConnectionTask() {
        Logger.INSTANCE.debug("TaskTrace", "close connection task ended");
    }

    public static void startRemoveOlderImagesTask() {
        Logger.INSTANCE.debug("TaskTrace", "remove older images task started");
    }

    public static void endRemoveOlderImagesTask() {
        Logger.INSTANCE.debug("TaskTrace", "remove older images task ended");
    }

    public static void startConfigurationFetcherTask() {
        Logger.INSTANCE.debug("TaskTrace", "configuration fetcher task started");
    }

    public static void endConfigurationFetcherTask() {
        Logger.INSTANCE.debug("TaskTrace", "configuration fetcher task ended");
    }

    public static void startLpTagTask() {
        Logger.INSTANCE.debug("TaskTrace", "tag task started");
    }

    public static void endLpTagTask() {
        Logger.INSTANCE.debug("TaskTrace", "tag task ended");
    }

    public static void startCollectConfigurationTask() {
        Logger.INSTANCE.debug("TaskTrace", "collect configuration task started");
    }

    public static void endCollectConfigurationTask() {
        Logger.INSTANCE.debug("TaskTrace", "collect configuration task ended");
    }
}
