/*
 * Sends analytics events for the splash, choosing the event shape by isBlinkRx. trackScreen stores
 * the screen title in splashCode and, only when isBlinkRx is not true, stores the code. Later
 * click events attach these values, so they stay null if a click is tracked before trackScreen
 * runs.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

import analytics.AnalyticsTracker

class ReverieSplashTracker(private val trackingUtils: AnalyticsTracker) {
    /**
     * Last screen title, sent as splash_code in click events.
     */
    var splashCode: String? = null
    private var code: String? = null

    /**
     * Null and false both take the non-BlinkRx branches.
     */
    var isBlinkRx: Boolean? = null

    fun trackLeaveSplash(button: String?) {
        if (isBlinkRx == true) {
            trackingUtils.sendEvent(
                "Clicked", hashMapOf(
                    "category" to "Reverie",
                    "targetType" to "button",
                    "targetName" to "Close splash screen",
                    "splash_code" to splashCode
                )
            )
        } else {
            // Sends the button label, or a fallback label when it is null, with the stored code as
            // the phone value.
            trackingUtils.identify("Clicked", button ?: "No Splash Code Found", null, phone = code)
        }
    }

    fun trackContinueClicked() {
        trackingUtils.sendEvent(
            "Clicked", hashMapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "continue",
                "splash_code" to splashCode
            )
        )
    }

    fun trackCallCustomerSupport() {
        if (isBlinkRx == true) {
            trackingUtils.sendEvent(
                "Clicked", hashMapOf(
                    "category" to "Reverie",
                    "targetType" to "button",
                    "targetName" to "Call Customer Support",
                    "splash_code" to splashCode
                )
            )
        } else {
            trackingUtils.identify("Clicked", "Call Customer Support", "button", phone = code)
        }
    }

    /**
     * Uses a different event when isBlinkRx is set.
     */
    fun trackScreen(title: String, code: String?) {
        // The title, not the code, goes into the splash_code property. In the else branch the
        // event name is built from code, so code "A1" gives "Splash Screen - A1" and a null code
        // gives "Splash Screen - null".
        if (isBlinkRx == true) {
            trackingUtils.sendEventWithProperties(
                "Prescription Status", hashMapOf(
                    "splash_code" to title,
                    "category" to "Reverie"
                )
            )
        } else {
            this.code = code
            trackingUtils.sendEventWithProperties(
                "Splash Screen - " + code, hashMapOf(
                    "splash_code" to title,
                    "category" to "Reverie"
                )
            )
        }
        this.splashCode = title
    }

    /**
     * Sent in both modes, with the medication names as a list value.
     */
    fun trackPageVisitRxSplash(medicationNames: List<String>, titleCopy: String) {
        trackingUtils.sendEventToBranch(
            "Page Visit: Rx Splash",
            mapOf(
                "medicationNames" to medicationNames,
                "titleCopy" to titleCopy
            )
        )
    }
}
