/*
 * Defines the closed set of chat actions; some carry an optional message id or support value.
 */
package app.chat.actions

sealed class ChatAction {
    data class Dismiss(val messageId: String?) : ChatAction()

    object Close : ChatAction()

    object Ignore : ChatAction()

    data class CallSupport(val support: String? = null) : ChatAction()

    data class RequestRx(val messageId: String?) : ChatAction()
}
