package monitoring

import android.content.Context
import identity.LPMonitoringIdentity
import params.MonitoringInternalInitParams
import params.SdeData
import callback.EngagementCallback

/**
 * Main entry point for the Monitoring SDK.
 * This class contains the public API of the Monitoring SDK.
 */
object MonitoringSdk {
    /**
     * One shared manager holds all SDK state; every public call delegates to it.
     */
    internal val manager = MonitoringManager()

    fun getEngagement(
        lpContext: Context, identities: List<LPMonitoringIdentity>?,
        sdeData: SdeData?, engCallback: EngagementCallback
    ) {
        manager.getEngagement(lpContext, identities, sdeData, engCallback)
    }

    fun initialize(internalInitParams: MonitoringInternalInitParams): Boolean {
        return manager.initialize(internalInitParams)
    }

    val isInitialized: Boolean
        get() = manager.isInitialized

    /**
     * This returns true even if the SDK was never initialized.
     */
    fun logout(): Boolean {
        return manager.logout()
    }
}
