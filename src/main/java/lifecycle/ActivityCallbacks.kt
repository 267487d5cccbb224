/*
 * As an Application.ActivityLifecycleCallbacks, turns each activity event into at most one debug
 * line through AppLogger. Two flags, fixed at construction, decide which events are written.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger

/**
 * Logs the activities' lifecycle: creation and destruction when logCreation is set, start, resume,
 * pause and stop when logVisibility is set.
 */
class ActivityCallbacks(
    private val logCreation: Boolean,
    private val logVisibility: Boolean,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Writes nothing unless logged is true. The line is the event, a colon and the activity's
     * simple class name, for example "resumed: MainActivity".
     */
    private fun log(logged: Boolean, event: String, activity: Activity) {
        if (logged) AppLogger.log("$event: ${activity.javaClass.simpleName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        log(logCreation, "created", activity)

    override fun onActivityStarted(activity: Activity) = log(logVisibility, "started", activity)

    override fun onActivityResumed(activity: Activity) = log(logVisibility, "resumed", activity)

    override fun onActivityPaused(activity: Activity) = log(logVisibility, "paused", activity)

    override fun onActivityStopped(activity: Activity) = log(logVisibility, "stopped", activity)

    /**
     * Logs nothing for state saves, whichever flags are set.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) = log(logCreation, "destroyed", activity)
}
