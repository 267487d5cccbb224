package com.lanrono.blinkandroid.manager;

import timber.log.Timber;

/**
 * The sign-in session: the wizard starts one each time it is freshly opened, and the time it
 * started is kept for the process.
 */
public final class SessionManager2 {

    private static final SessionManager2 INSTANCE = new SessionManager2();

    private long startedAt = -1;

    private SessionManager2() {
    }

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
        Timber.d("start(): sign-in session started at %d", startedAt);
    }
}
