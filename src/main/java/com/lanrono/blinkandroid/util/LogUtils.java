/*
 * Writes the current thread's call stack to Timber at error level, starting from the frames that
 * called into this class. It also dumps a Bundle's entries at debug level, and the shorter
 * overloads pass false and Long.MAX_VALUE as defaults.
 */
package com.lanrono.blinkandroid.util;

import android.os.Bundle;

import timber.log.Timber;

public class LogUtils {

    public static void logStacktrace(boolean onlyIncludeCallersInboxCode, long maxFramesToPrint) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        boolean loggingStarted = false;
        boolean hasCallingFrame = false;
        for (int i = 0; i < stack.length; i++) {
            StackTraceElement element = stack[i];
            if (!loggingStarted) {
                // Frames before the first frame of this class belong to the stack-trace machinery
                // and are skipped; that first frame only arms the check and is not printed.
                loggingStarted = element.getClassName().endsWith(LogUtils.class.getSimpleName());
            } else {
                hasCallingFrame = !element.getClassName().endsWith(LogUtils.class.getSimpleName());
            }
            if (hasCallingFrame) {
                // Printing stops at the first calling frame outside the "co.inbox" prefix, even if
                // later frames would match.
                if (onlyIncludeCallersInboxCode && !element.getClassName().startsWith("co.inbox")) {
                    break;
                }

                // The limit is compared with i, the index in the full stack including skipped
                // frames, so fewer than maxFramesToPrint frames get printed.
                if (i > maxFramesToPrint) {
                    break;
                }

                Timber.e("\tat %s.%s(%s:%d)", element.getClassName(), element.getMethodName(), element.getFileName(), element.getLineNumber());
            }
        }
    }

    public static void logStacktrace(boolean onlyIncludeCallersInboxCode) {
        logStacktrace(onlyIncludeCallersInboxCode, Long.MAX_VALUE);
    }

    public static void logStacktrace(long maxFramesToPrint) {
        logStacktrace(false, maxFramesToPrint);
    }

    public static void logStacktrace() {
        logStacktrace(false, Long.MAX_VALUE);
    }

    public static void logBundle(String heading, Bundle bundle) {
        // The heading runs straight into the first key with no separator; each entry is
        // "key=value" plus a newline, and null values print as "null".
        StringBuilder sb = new StringBuilder(heading);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            sb.append(key).append("=").append(String.valueOf(value)).append("\n");
        }
        Timber.d("logBundle(): %s", sb.toString());
    }
}
