/*
 * Implements every AnalyticsTracker call by turning its name and arguments into one line for
 * AppLogger through the private log helper. No call here has any other effect. Some calls pass on
 * fewer values than they receive.
 */
package analytics

import android.content.Context
import logging.AppLogger

/**
 * The app's AnalyticsTracker. The analytics services it reports to (Mixpanel, Branch and the
 * tracking SDK) are not reachable here, so this stand-in writes each event, screen and user
 * property to the app's log instead; it sends nothing.
 */
class LoggingAnalyticsTracker : AnalyticsTracker {
    private fun log(what: String, vararg details: Any?) {
        // joinToString separates the values with ", " and writes null as "null", so log("event",
        // "open", null) gives "analytics event open, null". A map argument appears through its
        // toString.
        AppLogger.log("analytics $what ${details.joinToString()}")
    }

    /**
     * Only userId is logged. The name and phone parameters are dropped.
     */
    override fun identify(userId: String?, firstName: String?, lastName: String?, phone: String?) =
        log("identify", userId)

    override fun sendMixpanelEvent(event: String, properties: Map<String, Any>?) = log("event", event, properties)
    override fun sendEventWithProperties(event: String, properties: Map<String, Any>) = log("event", event, properties)
    override fun setUserId(drawn: String?) = log("user", drawn)

    override fun trackCheckout(orderId: String, medicationId: String, quantity: String, price: Int, storeId: String) =
        log("checkout", orderId, medicationId, quantity, price, storeId)

    override fun setFeatureFlags(key: String?, flag1: Boolean, flag2: Boolean) = log("flags", key, flag1, flag2)
    /**
     * The email itself is not passed on, only the label.
     */
    override fun setUserEmail(email: String?) = log("user email")
    override fun setUserName(name: String?) = log("user name", name)
    override fun setTrackingEnabled(enabled: Boolean) = log("tracking", enabled)
    override fun setMixpanelSuperProperties(isTestUser: Boolean, isInternal: Boolean) = log("super", isTestUser, isInternal)
    override fun trackScreen(screenName: String) = log("screen", screenName)
    /**
     * Neither context nor token is used.
     */
    override fun initialize(context: Context, token: String) = log("initialize")
    override fun removeUserProperty(name: String) = log("remove", name)
    override fun trackPrescriptionAdded(prescription: TrackablePrescription) = log("prescription added", prescription.medId)
    override fun sendEventToBranch(name: String, params: Map<String, Any?>) = log("branch", name, params)
    override fun trackEvent(event: String) = log("event", event)
    override fun trackAction(action: String) = log("action", action)
    /**
     * toList turns the vararg array into one list argument, so the values print as "[a, b]" rather
     * than as an array reference.
     */
    override fun sendEventWithParams(action: String, vararg params: String) = log("event", action, params.toList())
    override fun sendEvent(name: String, params: Map<String, Any?>) = log("event", name, params)
    override fun trackPrescription(prescription: TrackablePrescription) = log("prescription", prescription.medId)
}
