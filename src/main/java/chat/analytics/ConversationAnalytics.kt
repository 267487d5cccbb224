/*
 * Reports conversation events to an AnalyticsService. Each public method builds one AnalyticsEvent
 * from a fixed event name and a set of AnalyticsParam key-value pairs, then passes it to track
 * straight away. The class keeps no state besides the injected service, so calls can come in any
 * order and each makes one track call. Parameter keys come from the private constants in the
 * companion object, and several keys are shared between events.
 */
package chat.analytics

import auth.AuthType
import tracking.AnalyticsEvent
import tracking.AnalyticsEventName
import tracking.AnalyticsParam
import tracking.AnalyticsService

open class ConversationAnalytics(private val analyticsService: AnalyticsService) {

    /**
     * These strings are the literal keys sent with each param. Changing a constant's value renames
     * that key in every event that uses it. For example, AUTH_TYPE and LANGUAGE appear in all five
     * events.
     */
    companion object {
        private const val AUTH_TYPE = "auth_type"
        private const val LANGUAGE = "language"
        private const val IS_SUCCESS_REQUEST = "isSuccessRequest"
        private const val CONVERSATION_ID = "conversation_id"
        private const val TRANSACTION_ID = "transaction_id"
        private const val ERROR_MESSAGE = "error_message"
        private const val SC_ACTION_TYPE = "action"
        private const val RICH_CONTENT = "richContent"
        /**
         * The constant's name and the key it holds differ: the key sent is
         * isOutBoundCampaignConversation, and only trackRequestConversation uses it.
         */
        private const val PROACTIVE_MESSAGE = "isOutBoundCampaignConversation"
        private const val SC_IMAGE_URL = "url"
        private const val SC_IMAGE_LOAD_ERROR = "error"
    }

    fun trackStartConversation(
        authType: AuthType?,
        language: String,
        isSuccessRequest: Boolean,
        conversationId: String,
        transactionId: String?,
        errorMessage: String?
    ) {
        // Nullable arguments such as authType, transactionId and errorMessage go into their params
        // as given. A param is built even when its value is null, because nothing is filtered
        // here, unlike trackLogout in SdkAnalytics.
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventName.START_NEW_CONVERSATION,
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(LANGUAGE, language),
                AnalyticsParam(IS_SUCCESS_REQUEST, isSuccessRequest),
                AnalyticsParam(CONVERSATION_ID, conversationId),
                AnalyticsParam(TRANSACTION_ID, transactionId),
                AnalyticsParam(ERROR_MESSAGE, errorMessage),
            )
        )
    }

    /**
     * richContent is sent under the shared richContent key, which the request and
     * structured-content click events also use.
     */
    fun trackProactiveMessage(authType: AuthType?, language: String, richContent: Boolean, transactionId: String?) {
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventName.SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION,
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(LANGUAGE, language),
                AnalyticsParam(RICH_CONTENT, richContent),
                AnalyticsParam(TRANSACTION_ID, transactionId),
            )
        )
    }

    /**
     * The isOutBoundCampaignConversation flag travels under PROACTIVE_MESSAGE, while richContent
     * uses the same key as the proactive-message event.
     */
    fun trackRequestConversation(
        authType: AuthType?,
        language: String,
        isOutBoundCampaignConversation: Boolean,
        richContent: Boolean,
        transactionId: String?
    ) {
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventName.REQUEST_CONVERSATION,
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(LANGUAGE, language),
                AnalyticsParam(PROACTIVE_MESSAGE, isOutBoundCampaignConversation),
                AnalyticsParam(RICH_CONTENT, richContent),
                AnalyticsParam(TRANSACTION_ID, transactionId)
            )
        )
    }

    /**
     * The image URL and the error go under the plain keys url and error. A null error is still
     * attached as a param.
     */
    fun trackScImageFailed(authType: AuthType?, language: String, imageUrl: String, error: String?) {
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventName.LOAD_SC_IMAGE_FAILED,
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(LANGUAGE, language),
                AnalyticsParam(SC_IMAGE_URL, imageUrl),
                AnalyticsParam(SC_IMAGE_LOAD_ERROR, error),
            )
        )
    }

    /**
     * scActionType is sent under the key action. The other params follow trackProactiveMessage's
     * layout, except that no transaction id is included.
     */
    fun trackStructuredContentClick(authType: AuthType?, language: String, richContent: Boolean, scActionType: String) {
        analyticsService.track(
            AnalyticsEvent(
                AnalyticsEventName.CLICK_STRUCTURED_CONTENT,
                AnalyticsParam(AUTH_TYPE, authType),
                AnalyticsParam(LANGUAGE, language),
                AnalyticsParam(RICH_CONTENT, richContent),
                AnalyticsParam(SC_ACTION_TYPE, scActionType),
            )
        )
    }
}
