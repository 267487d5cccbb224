/*
 * Forwards logging calls to Telemetry.Hub through one shared instance obtained from getInstance.
 * Each method passes its arguments through unchanged except for two conversions. A BrandInfo
 * becomes its details through toDetails, or null when no BrandInfo is given. A start timestamp
 * becomes an elapsed duration through TimeUtils.elapsedSince before the call. The class keeps no
 * state of its own.
 */
package logging

import app.util2.TimeUtils
import brand.BrandInfo
import com.evdedex.infra.p_2
import tracking.ApiVersion
import telemetry.Telemetry

open class LogFacade private constructor() {

    open fun setUserFlags(userId: String?, isAnonymized: Boolean, userAgent: String?, isNonLegallyCompliant: Boolean) {
        Telemetry.Hub.setUserFlags(userId, isAnonymized, userAgent, isNonLegallyCompliant)
    }

    open fun logEvent(apiVersion: ApiVersion, brandInfo: BrandInfo?, isGateway: Boolean, clearUser: Boolean, optionalData: String?) {
        Telemetry.Hub.logEvent(
            apiVersion,
            brandInfo?.toDetails(),
            isGateway,
            clearUser,
            optionalData
        )
    }

    open fun logDebug(tag: String?, data: String?) {
        Telemetry.Hub.logDebug(tag, data)
    }

    /**
     * startTime is turned into elapsed time at the moment this method runs, so the logged duration
     * ends here and not when Telemetry.Hub handles the call.
     */
    open fun logWithTime(apiVersion: ApiVersion, startTime: Long, optionalData: String?) {
        Telemetry.Hub.logWithTime(apiVersion, TimeUtils.elapsedSince(startTime), optionalData)
    }

    open fun logExtended(
        apiVersion: ApiVersion,
        result: String?,
        startTime: Long,
        isGateway: Boolean,
        clearUser: Boolean,
        exception: p_2?,
        optionalData: String?
    ) {
        Telemetry.Hub
            .logExtended(
                apiVersion,
                result,
                TimeUtils.elapsedSince(startTime),
                isGateway,
                clearUser,
                exception,
                optionalData
            )
    }

    open fun logWithPayload(
        apiVersion: ApiVersion,
        tag: String?,
        brandInfo: BrandInfo?,
        optionalData: String?
    ) {
        Telemetry.Hub.logWithPayload(apiVersion, tag, brandInfo?.toDetails(), optionalData)
    }

    open fun logWithFlags(apiVersion: ApiVersion, message: String?, isAnonymized: Boolean, isGateway: Boolean, clearUser: Boolean, isNonLegallyCompliant: Boolean, optionalData: String?) {
        Telemetry.Hub.logWithFlags(apiVersion, message, isAnonymized, isGateway, clearUser, isNonLegallyCompliant, optionalData)
    }

    private object SingletonHolder {
        val logger = LogFacade()
    }

    companion object {
        /**
         * The holder object is created only on first access and the lazy wrapper reads it once, so
         * every getInstance call returns that same LogFacade.
         */
        private val instance: Lazy<LogFacade> = lazy { SingletonHolder.logger }

        fun getInstance(): LogFacade {
            return instance.value
        }
    }
}
