/*
 * Reports SDK lifecycle calls to an AnalyticsService as AnalyticsEvents typed by
 * AnalyticsEventType: show conversation, SDK version, initialize, logout, reconnect, callback set
 * or removal, and user profile. Several methods first call setUserId on the service with the given
 * id, which may be null, and only then call track. Methods that take an ApiVersion send its value
 * under api_version. Most methods attach every param whether it is null or not; trackLogout is the
 * one that leaves out an empty push type or error.
 */
package chat.analytics

import auth.AuthType
import com.evdedex.infra.p_2
import tracking.AnalyticsEvent
import tracking.AnalyticsEventType
import tracking.AnalyticsParam
import tracking.AnalyticsService
import tracking.ApiVersion

open class SdkAnalytics(private val analyticsService: AnalyticsService) {

    companion object {
        private const val API_VERSION = "api_version"
        private const val AUTH_TYPE = "auth_type"
        private const val HAS_APP_ID = "has_app_id"
        private const val FORCE_LOGOUT = "force_logout"
        private const val PUSH_UNREGISTER_TYPE = "push_unregister_type"
        private const val ERROR = "error"
        private const val IS_CALLBACK_LISTENER = "is_callback_listener"
        private const val HAS_FIRST_NAME = "has_first_name"
        private const val HAS_LAST_NAME = "has_last_name"
        private const val HAS_PHONE_NUMBER = "has_phone_number"
        private const val LP_SDK_VERSION = "lp_sdk_version"
        private const val HAS_CAMPAIGN_INFO = "has_campaign_info"
        private const val STARTUP_TIME = "startup_time"
        private const val EXECUTION_TIME = "execution_time"
    }

    fun trackShowConversation(version: ApiVersion, authType: AuthType?, hasCampaignInfo: Boolean, isHostControl: Boolean, error: String?) {
        // One flag picks between two event types: true gives SHOW_CONVERSATION_HOST_CONTROL and
        // false gives SHOW_CONVERSATION_LP_CONTROL. The params are the same either way.
        val eventType = if(isHostControl) AnalyticsEventType.SHOW_CONVERSATION_HOST_CONTROL else AnalyticsEventType.SHOW_CONVERSATION_LP_CONTROL
        analyticsService.track(
            AnalyticsEvent(
                eventType,
                AnalyticsParam(API_VERSION, version.value),
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(HAS_CAMPAIGN_INFO, hasCampaignInfo),
                AnalyticsParam(ERROR, error)
            )
        )
    }

    open fun trackSdkVersion(userId: String?, sdkVersion: String?) {
        // The id is set on the service before the version event is tracked, and this happens even
        // when the id is null.
        analyticsService.setUserId(userId)
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventType.GET_SDK_VERSION,
                AnalyticsParam(LP_SDK_VERSION, sdkVersion)
            )
        )
    }

    /**
     * startupTime is sent as given under startup_time; no unit is applied or checked here.
     */
    fun trackInitialize(version: ApiVersion, startupTime: Long, error: String?) {
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventType.INITIALIZE,
                AnalyticsParam(API_VERSION, version.value),
                AnalyticsParam(STARTUP_TIME, startupTime),
                AnalyticsParam(ERROR, error)
            )
        )
    }

    fun trackLogout(
        version: ApiVersion,
        userId: String?,
        executionTime: Long,
        hasAppId: Boolean,
        forceLogout: Boolean,
        pushType: p_2?,
        error: String?
    ) {
        analyticsService.setUserId(userId)
        // Despite its name, this mutable list holds the params of a single event. The four entries
        // here are always sent, and the optional ones below are appended to it.
        val events = mutableListOf(
            AnalyticsParam(API_VERSION, version.value),
            AnalyticsParam(EXECUTION_TIME, executionTime),
            AnalyticsParam(HAS_APP_ID, hasAppId),
            AnalyticsParam(FORCE_LOGOUT, forceLogout),
        )
        // The push type is added only when its name is neither null nor empty; a null pushType
        // makes pushType?.name null, so the check skips it. Example: with a null pushType and an
        // error of "", the event carries only the four base params.
        if(pushType?.name.isNullOrEmpty().not()) {
            events.add(AnalyticsParam(PUSH_UNREGISTER_TYPE, pushType?.name))
        }
        // Unlike the other tracking methods, a null or empty error is left out entirely rather
        // than sent as a param.
        if(error.isNullOrEmpty().not()) events.add(AnalyticsParam(ERROR, error))

        // The spread operator passes the collected params, in insertion order, as the event's
        // variable-length argument list.
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventType.LOGOUT,
                *events.toTypedArray()
            )
        )
    }

    fun trackReconnect(version: ApiVersion, userId: String?, authType: AuthType?, error: String?) {
        analyticsService.setUserId(userId)
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventType.RECONNECT,
                AnalyticsParam(API_VERSION, version.value),
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(ERROR, error)
            )
        )
    }

    /**
     * setCallback picks the event. True sends SET_CALLBACK with is_callback_listener and error.
     * False sends REMOVE_CALLBACK with only error, so isCallbackListener is not reported on
     * removal.
     */
    open fun trackCallbackListener(userId: String?, isCallbackListener: Boolean, error: String?, setCallback: Boolean) {
        analyticsService.setUserId(userId)
        if(setCallback) {
            analyticsService.track(
                AnalyticsEvent(
                    AnalyticsEventType.SET_CALLBACK,
                    AnalyticsParam(IS_CALLBACK_LISTENER, isCallbackListener),
                    AnalyticsParam(ERROR, error)
                )
            )
        } else {
            analyticsService.track(
                AnalyticsEvent(
                    AnalyticsEventType.REMOVE_CALLBACK,
                    AnalyticsParam(ERROR, error)
                )
            )
        }
    }

    /**
     * Only presence flags for the app id, first name, last name and phone number are sent; the
     * values themselves are not among the params.
     */
    open fun trackUserProfileSet(version: ApiVersion, userId: String?, hasAppId: Boolean, hasFirstName: Boolean, hasLastName: Boolean, hasPhoneNumber: Boolean, error: String?) {
        analyticsService.setUserId(userId)
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventType.SET_USER_PROFILE,
                AnalyticsParam(API_VERSION, version.value),
                AnalyticsParam(HAS_APP_ID, hasAppId),
                AnalyticsParam(HAS_FIRST_NAME, hasFirstName),
                AnalyticsParam(HAS_LAST_NAME, hasLastName),
                AnalyticsParam(HAS_PHONE_NUMBER, hasPhoneNumber),
                AnalyticsParam(ERROR, error),
            )
        )
    }
}
