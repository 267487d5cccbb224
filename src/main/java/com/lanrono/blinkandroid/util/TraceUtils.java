package com.lanrono.blinkandroid.util;

import android.os.SystemClock;

import io.reactivex.Flowable;
import timber.log.Timber;

/**
 * Times the network calls ApiManager makes: each subscription logs how long the call ran under
 * its name, when it ends, fails or is cancelled.
 */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static <T> Flowable<T> instrument(String name, Flowable<T> flowable) {
        return Flowable.defer(() -> {
            long start = SystemClock.elapsedRealtime();
            return flowable.doFinally(() ->
                    Timber.d("trace %s: %d ms", name, SystemClock.elapsedRealtime() - start));
        });
    }
}
