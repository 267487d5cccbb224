// Stand-in for the chat SDK's appointment-scheduler logger (renamed vendor SDK, no registry serves
// it): hands on to the SDK's logger.
package af;

import evdedex.logging.Logger;

public final class AppLogger {
    private AppLogger() {
    }

    public static void info(String tag, String message) {
        Logger.INSTANCE.info(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger.INSTANCE.warn(tag, message);
    }
}
