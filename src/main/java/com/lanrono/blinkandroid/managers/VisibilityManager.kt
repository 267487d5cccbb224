/*
 * Counts visible activities to tell whether the app is in the foreground. Callers pair setVisible
 * and setHidden for each activity. Only the 0-to-1 change posts a sticky VisibilityChanged(true)
 * on the default EventBus, and only the 1-to-0 change posts false. Because the event is sticky,
 * subscribers that register later still receive the latest state. Null activities are ignored and
 * leave the count unchanged.
 */
package com.lanrono.blinkandroid.managers

import android.app.Activity

import com.lanrono.blinkandroid.events.Events

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class VisibilityManager {
    private val mEventBus = EventBus.getDefault()
    var visibleActivitiesCount: Int = 0
        private set

    val isVisible: Boolean
        get() = visibleActivitiesCount > 0

    fun setVisible(activity: Activity?) {
        if (activity == null) {
            return
        }

        // A second activity becoming visible (count 1 to 2) posts nothing.
        visibleActivitiesCount++
        if (visibleActivitiesCount == 1) {
            Timber.d("App in foreground. Activity: %s", activity.javaClass.simpleName)
            mEventBus.postSticky(Events.VisibilityChanged(true))
        }
    }

    fun setHidden(activity: Activity?) {
        if (activity == null) {
            return
        }
        visibleActivitiesCount--
        if (visibleActivitiesCount == 0) {
            Timber.d("App in background. Last Activity: %s", activity.javaClass.simpleName)
            mEventBus.postSticky(Events.VisibilityChanged(false))
        }

    }

    companion object {

        /**
         * get() is not synchronized here, but the default lazy delegate still creates the instance
         * only once.
         */
        val sInstance: VisibilityManager by lazy {
            VisibilityManager()
        }

        @JvmStatic
        fun get(): VisibilityManager = sInstance
    }
}
