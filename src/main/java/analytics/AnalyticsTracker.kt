/*
 * Declares the tracking operations the analytics classes reach through constructor injection; the
 * account and added-product event classes call only sendEvent, and TrackablePrescription is the
 * value passed to the prescription methods.
 */
package analytics

import android.content.Context

interface AnalyticsTracker {
    fun identify(userId: String?, firstName: String?, lastName: String?, phone: String?)
    /**
     * properties can be left out, in which case it is null.
     */
    fun sendMixpanelEvent(event: String, properties: Map<String, Any>? = null)
    fun sendEventWithProperties(event: String, properties: Map<String, Any>)
    fun setUserId(drawn: String?)
    fun trackCheckout(orderId: String, medicationId: String, quantity: String, price: Int, storeId: String)
    fun setFeatureFlags(key: String?, flag1: Boolean, flag2: Boolean)
    fun setUserEmail(email: String?)
    fun setUserName(name: String?)
    fun setTrackingEnabled(enabled: Boolean)
    /**
     * Both flags default to false, so a call with no arguments marks neither test nor internal.
     */
    fun setMixpanelSuperProperties(isTestUser: Boolean = false, isInternal: Boolean = false)
    fun trackScreen(screenName: String)
    fun initialize(context: Context, token: String)
    fun removeUserProperty(name: String)
    fun trackPrescriptionAdded(prescription: TrackablePrescription)
    fun sendEventToBranch(name: String, params: Map<String, Any?>)
    fun trackEvent(event: String)
    fun trackAction(action: String)
    fun sendEventWithParams(action: String, vararg params: String)
    /**
     * Values may be null, which the event classes rely on for optional ids and prices.
     */
    fun sendEvent(name: String, params: Map<String, Any?>)
    fun trackPrescription(prescription: TrackablePrescription)
}
