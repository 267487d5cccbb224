/*
 * Sends one baseline tracking event per process, and only on an app start that is not the first
 * run and only when the flag passed in is false.
 */
package com.lanrono.blinkandroid.util;

import timber.log.Timber;

public class TestTrackingUtils {
    private static boolean sIsFirstAppRun;
    private static boolean sIsAppStart;
    private static boolean sEventSent;

    public static void setIsFirstAppRun(boolean firstAppRun) {
        sIsFirstAppRun = firstAppRun;
    }

    public static void setIsAppStart(boolean appStart) {
        sIsAppStart = appStart;
    }

    public static void trackJaldeRo(boolean hasJaldeRo) {
        if (!sEventSent && !sIsFirstAppRun && sIsAppStart && !hasJaldeRo) {
            Timber.d("trackJaldeRo(): ========== TRACKING EMPTY MY MEDS ==========");
            TrackingUtils.trackEvent("search_page_test_audience_baseline");
            // Clearing sIsAppStart and setting sEventSent keep later calls from sending again.
            sIsAppStart = false;
            sEventSent = true;
        }
    }

}
