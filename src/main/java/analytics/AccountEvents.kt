/*
 * Sends account-creation analytics through the injected tracker, both under the event name
 * created_account; the Reverie variant adds a fixed category and omits is_phantom.
 */
package analytics

class AccountEvents(private val trackingUtils: AnalyticsTracker) {
    fun trackAccountCreated(accountId: String?, isPhantom: Boolean?) {
        trackingUtils.sendEvent(
            "created_account", mapOf(
                "account_id" to accountId,
                "is_phantom" to isPhantom
            )
        )
    }

    fun trackReverieAccountCreated(accountId: String) {
        trackingUtils.sendEvent(
            "created_account", mapOf(
                "category" to "Reverie",
                "account_id" to accountId,
            )
        )
    }
}
