/*
 * Sends the analytics events for the two experience-switch dialogs through AnalyticsTracker, with
 * one method per screen view or button click. Each method returns whatever the tracker call
 * returns.
 */
package com.lanrono.blinkandroid.reverie.expswitch

import analytics.AnalyticsTracker

class ExperienceSwitchTracker (
    private val trackingUtils: AnalyticsTracker
) {
    //Reverie -> ecommerce
    fun trackToEcommScreen() =
        trackingUtils.trackScreen("Reverie Ecomm Toggle")

    fun trackCOntinueToEcomm() =
        trackingUtils.identify("Clicked", "Go to Contoso Care", null, "From FD to CC Interstitial")

    fun trackCancelToEcomm() =
        trackingUtils.identify("Clicked", "Cancel Go to Contoso Care", null, "From FD to CC Interstitial")

    // -> Reverie
    fun trackToReverieScreen() =
        trackingUtils.trackScreen("Reverie Ecomm Toggle")

    fun trackCancelToReverie() =
        trackingUtils.identify("Clicked", "Cancel Go to Fabrikam Drugstore", null, "From CC to FD Interstitial")

    fun trackContinueToReverie() =
        trackingUtils.identify("Clicked", "Go to Fabrikam Drugstore", null, "From CC to FD Interstitial")

    /**
     * Passes the experience name straight to removeUserProperty; both dialogs call it with their
     * target experience's name after a confirmed switch.
     */
    fun setExperience(experience: String)=
        trackingUtils.removeUserProperty(experience)
}
