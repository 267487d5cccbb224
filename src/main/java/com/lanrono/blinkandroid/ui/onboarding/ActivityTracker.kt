package com.lanrono.blinkandroid.ui.onboarding

import android.app.Activity
import com.lanrono.blinkandroid.util.TrackingUtils

/** Reports a screen's activity to analytics as a viewed screen, named by its class. */
object ActivityTracker {
    fun track(activity: Activity) = TrackingUtils.trackView(activity.javaClass.simpleName)
}
