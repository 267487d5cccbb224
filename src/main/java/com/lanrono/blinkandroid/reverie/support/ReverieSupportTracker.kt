/*
 * Sends support-tab analytics. trackScreen records a screen view. The three click methods each
 * send a "Clicked" identify call with their button label, null as the third argument and "Support
 * Tab" last.
 */
package com.lanrono.blinkandroid.reverie.support

import analytics.AnalyticsTracker
import javax.inject.Inject

class ReverieSupportTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    fun trackScreen() {
        trackingUtils.trackScreen("Support Tab")
    }

    fun trackCallUs() {
        trackingUtils.identify("Clicked", "Call us", null, "Support Tab")
    }

    fun trackStartAChat() {
        trackingUtils.identify("Clicked", "Reverie Chat Started", null, "Support Tab")
    }

    fun trackWhereToSend() {
        trackingUtils.identify("Clicked", "Where to send prescriptions", null, "Support Tab")

    }
}
