/*
 * Reports a "Manage Auto Refill" screen view; the manage dialog calls `track` whenever its view is
 * created.
 */
package taltazo.dialog

import analytics.AnalyticsTracker
import dagger.Reusable
import javax.inject.Inject

@Reusable
class TaltaZoTracker @Inject constructor(
    private val trackingUtils: AnalyticsTracker,
) {
    fun track() {
        trackingUtils.trackScreen("Manage Auto Refill")
    }
}
