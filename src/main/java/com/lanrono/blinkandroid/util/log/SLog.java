/*
 * Formats and logs messages through Timber at four levels, all gated by the public sLogsOn switch.
 * Each level method passes the filled text with a fixed "%s" pattern, so a percent sign in it
 * prints as is.
 */
package com.lanrono.blinkandroid.util.log;

import timber.log.Timber;

/**
 * Logging with "{}" placeholders: each "{}" takes the next argument in order. A Throwable given
 * as the last argument, with no placeholder left for it, is logged as the cause.
 */
public final class SLog {
    public static boolean sLogsOn = true;

    private SLog() {
    }

    public static void d(String message, Object... args) {
        if (sLogsOn) Timber.d(cause(message, args), "%s", format(message, args));
    }

    public static void dWithTag(String tag, String message) {
        if (sLogsOn) Timber.tag(tag).d("%s", message);
    }

    public static void i(String message, Object... args) {
        if (sLogsOn) Timber.i(cause(message, args), "%s", format(message, args));
    }

    public static void w(String message, Object... args) {
        if (sLogsOn) Timber.w(cause(message, args), "%s", format(message, args));
    }

    public static void e(String message, Object... args) {
        if (sLogsOn) Timber.e(cause(message, args), "%s", format(message, args));
    }

    static String format(String message, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        // Stops at whichever runs out first: with "a {} b {}" and one argument "x" the result is
        // "a x b {}"; arguments beyond the last placeholder are left out of the text.
        while (arg < args.length && (at = message.indexOf("{}", from)) >= 0) {
            out.append(message, from, at).append(args[arg++]);
            from = at + 2;
        }
        return out.append(message.substring(from)).toString();
    }

    private static Throwable cause(String message, Object... args) {
        if (args.length == 0 || !(args[args.length - 1] instanceof Throwable)) return null;
        int placeholders = 0;
        for (int at = message.indexOf("{}"); at >= 0; at = message.indexOf("{}", at + 2)) placeholders++;
        // For "load {} failed" with ("x", ex), one placeholder is fewer than two arguments, so ex
        // becomes the cause; with "err {}" and (ex) alone, ex fills the placeholder instead.
        return placeholders < args.length ? (Throwable) args[args.length - 1] : null;
    }
}
