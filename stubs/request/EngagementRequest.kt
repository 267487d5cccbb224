// Stand-in for the chat SDK's engagement request (renamed vendor SDK, no registry serves it): what
// the monitoring module asks its service about.
package request

import android.content.Context
import callback.EngagementCallback
import identity.LPMonitoringIdentity
import params.SdeData

class EngagementRequest(
    val context: Context,
    val identities: List<LPMonitoringIdentity>?,
    val sdeData: SdeData?,
    val callback: EngagementCallback
)
