/*
 * Hands out Handlers: one lazily created on the main looper, and named background Handlers that
 * each run on their own started HandlerThread. newHandler caches by name, so later calls with the
 * same name reuse the same Handler and thread, and getDefaultHandler is simply the name "default".
 */
package com.lanrono.blinkandroid.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class HandlerUtils {
    private static Handler sUiHandler;
    private static Map<String, Handler> sExistingHandlers = new HashMap<>();

    /**
     * Pairs a HandlerThread with a Handler on its looper; getHandler returns null until
     * startThread has run and again after quitThread.
     */
    private static class HandlerThreadManager {
        public static final String TAG = "HandlerThreadManager";

        private HandlerThread mThread;
        private Handler mHandler;

        public HandlerThreadManager(String threadName) {
            mThread = new HandlerThread(threadName);
        }

        public HandlerThread getThread() {
            return mThread;
        }

        public Handler getHandler() {
            return mHandler;
        }

        public void startThread() {
            mThread.start();
            // getLooper waits until the started thread has prepared its looper, so the Handler is
            // attached to a running queue.
            mHandler = new Handler(mThread.getLooper());
        }

        public void quitThread() {
            mThread.quit();
            mHandler = null;
        }
    }

    public static Handler getUiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }

        return sUiHandler;
    }

    public static Handler getDefaultHandler() {
        return newHandler("default");
    }

    public static Handler newHandler(String name) {
        // See if we've already created a handler with this name
        if (sExistingHandlers.containsKey(name)) {
            // A null entry under the name falls through, and a fresh thread replaces it.
            Handler handler = sExistingHandlers.get(name);
            if (handler != null) {
                return handler;
            }
        }

        // Didn't find one, create a new one
        HandlerThreadManager manager = new HandlerThreadManager("BlinkRx:background:" + name);
        manager.startThread();
        Handler handler = manager.getHandler();

        // Save it for later should anyone use the same name
        sExistingHandlers.put(name, handler);
        return handler;
    }
}
