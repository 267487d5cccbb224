/*
 * Holds the monitoring module's state and decides from it whether engagement requests go ahead.
 * initialize must succeed before getEngagement does any work. It stores the context and brand id,
 * builds a BrandMonitoringParamsCache for the brand and an EngagementEngine from both, then sets
 * the initialized flag. getEngagement checks that flag and k_2.a() before it builds an
 * EngagementRequest and hands it to the engine, and it reports failures only through the callback.
 * logout clears the cache and the brand state, so initialize must be called again before further
 * requests.
 */
package monitoring

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.monitoring.BrandMonitoringParamsCache
import callback.EngagementCallback
import callback.EngagementStatus
import com.evdedex.infra.k_2
import engagement.EngagementEngine
import identity.LPMonitoringIdentity
import params.MonitoringInternalInitParams
import params.SdeData
import request.EngagementRequest

internal open class MonitoringManager {
    private var engine: EngagementEngine? = null
    var config: BrandMonitoringParamsCache? = null
        private set
    private var brandId: String? = null
    var appContext: Context? = null
        private set
    private var initialized = false
    private var mainHandler: Handler? = null

    internal open val isInitialized: Boolean
        get() {

            return initialized
        }

    internal open fun getEngagement(
        context: Context, identities: List<LPMonitoringIdentity>?,
        sdeData: SdeData?, engCallback: EngagementCallback
    ) {
        evdedex.logging.Logger.debug(EVDEDEX_TAG, "GetEngagement. LPMonitoringIdentity: " + evdedex.logging.Logger.maskPii(identities?.firstOrNull()) + ", SDE: " + evdedex.logging.Logger.maskPii(sdeData))
        // The checks run in this order, so an uninitialized manager reports NOT_INITIALIZED even
        // when k_2.a() would also fail. Each failure returns right after a single onError call.
        if (!initialized) {
            evdedex.logging.Logger.warn(EVDEDEX_TAG, "Not initialized")
            engCallback.onError(EngagementStatus.NOT_INITIALIZED, null)
            return
        }

        if (!k_2.a()) {
            evdedex.logging.Logger.debug(EVDEDEX_TAG, "No network. calling callback.onError")
            engCallback.onError(EngagementStatus.NO_NETWORK, null)
            return
        }

        val engagementRequest = EngagementRequest(context, identities, sdeData, engCallback)
        // Nothing happens if engine is null. engine is assigned only in initialize, after a
        // non-empty brandId has passed the check.
        engine?.getEngagement(context, engagementRequest, engCallback)
    }

    internal fun initialize(internalInitParams: MonitoringInternalInitParams): Boolean {
        evdedex.logging.Logger.debug(EVDEDEX_TAG, "init: Monitoring module version = 5.15.1")
        evdedex.logging.Logger.debug(EVDEDEX_TAG, "Initializing Monitoring SDK. MonitoringInternalInitParams: $internalInitParams")
        // These fields are set before the brandId check, so a call with an empty brandId returns
        // false with them already assigned and initialized still false.
        mainHandler = Handler(Looper.getMainLooper())
        appContext = internalInitParams.context
        brandId = internalInitParams.brandId
        if (TextUtils.isEmpty(brandId)) {
            evdedex.logging.Logger.warn(EVDEDEX_TAG, "BrandId is empty. Aborting")
            return false
        }
        config = BrandMonitoringParamsCache(brandId!!)
        config?.appInstallId = internalInitParams.appInstallId
        engine = EngagementEngine(brandId, config)
        initialized = true
        return true
    }

    internal open fun logout(): Boolean {
        evdedex.logging.Logger.debug(EVDEDEX_TAG, "Logging out...")
        if (!initialized) {
            evdedex.logging.Logger.warn(EVDEDEX_TAG, "Not initialized")
            return true
        }
        if (config != null) {
            config!!.clear()
        }
        // engine and mainHandler are not reset here, so runOnMainThread keeps posting after
        // logout.
        config = null
        brandId = null
        appContext = null
        initialized = false
        return true
    }

    fun runOnMainThread(runnable: Runnable) {
        if (mainHandler != null) {
            mainHandler!!.post(runnable)
        }
    }

    companion object {
        private const val EVDEDEX_TAG = "Monitoring"
    }
}
