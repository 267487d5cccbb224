// Stand-in for the chat SDK's engagement engine (renamed vendor SDK, no registry serves it): it
// asks the brand's monitoring service which engagement to offer the consumer. That service can't
// be had here, so every request is answered that it is unavailable.
package engagement

import android.content.Context
import app.monitoring.BrandMonitoringParamsCache
import callback.EngagementCallback
import callback.EngagementStatus
import request.EngagementRequest

internal class EngagementEngine(private val brandId: String?, private val config: BrandMonitoringParamsCache?) {
    fun getEngagement(context: Context, request: EngagementRequest, callback: EngagementCallback) {
        callback.onError(EngagementStatus.UNAVAILABLE, null)
    }
}
