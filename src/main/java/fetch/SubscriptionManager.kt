/*
 * Tracks messaging-event subscriptions per dialog and broadcasts when the first event for a
 * subscribed dialog arrives. subscribe sends one SubscribeMessagingEventsRequest per dialogId and
 * marks it pending. onEventReceived broadcasts a success Bundle under the completed-event key plus
 * the id and then marks the entry done. notifyCompleted broadcasts the same key shape with success
 * false. dialogFlags is kept apart from subscriptions and is not emptied by clearSubscriptions.
 */
package fetch

import android.os.Bundle
import app.request.SocketManager
import session.AppSession
import util.Broadcasts
import evdedex.logging.Logger
import messaging.requests.SubscribeMessagingEventsRequest

class SubscriptionManager {
    /**
     * true means waiting for the first event, false means already notified, and absent means never
     * subscribed.
     */
    private val subscriptions = HashMap<String, Boolean>()
    private val dialogFlags = HashMap<String, Boolean>()
    companion object SubscriptionManagerCompanion {
        private var successKey = "TASK_SUCCESS"
        private var errorMessageKey = "TASK_ERROR_MESSAGE"
        private var completedEventKey = "MESSAGE_EVENT_COMPLETED"
        fun getErrorMessageKey() = errorMessageKey
        fun getCompletedEventKey() = completedEventKey
        fun getSuccessKey() = successKey
        fun notifyCompleted(conversationId: String) {
            val intent = Bundle()
            intent.putBoolean(getSuccessKey(), false)
            Broadcasts.send(getCompletedEventKey() + conversationId, intent)
        }
    }

    fun subscribe(controller: AppSession, brandID: String, conversationId: String, dialogId: String, fromSeq: Int, flag: Boolean) {
        var fromSeq = fromSeq

        // An uninitialized sequence (-1) subscribes from the beginning
        if (fromSeq == -1) {
            fromSeq = 0
        }
        val host = controller.accountsController.getConnectionUrl(brandID)
        // Returns before recording anything, so a later call can still subscribe once a URL
        // exists.
        if (host == null) {
            Logger.warn("SubscriptionManager", "The brand (wih ID: $brandID) has no connection URL!")
            return
        }

        // A dialog already notified keeps its false entry, so subscribing again sends nothing
        // until clearSubscriptions runs.
        if (!subscriptions.containsKey(dialogId)) {
            Logger.warn("SubscriptionManager","Adding subscription for dialogId: $dialogId from seq: $fromSeq")
            subscriptions.put(dialogId, true)
            // The flag is stored only on the first subscribe for a dialog.
            dialogFlags.put(dialogId, flag)

            val subscribeRequest = SubscribeMessagingEventsRequest(host, conversationId, dialogId, fromSeq)
            SocketManager.getInstance().send(subscribeRequest)

        } else {
            Logger.warn("SubscriptionManager","Already added subscription for dialogId: $dialogId " +
                "Subscription already exists!")
        }
    }

    fun clearSubscriptions() {
        // Only subscriptions are cleared; dialogFlags keep their values.
        subscriptions.clear()
    }

    fun onEventReceived(dialogId: String): Boolean {
        // An unknown dialog reads as false, so nothing is broadcast.
        val shouldNotify = subscriptions[dialogId] ?: false
        if (shouldNotify) {
            Logger.warn("SubscriptionManager","onReceivedEvent! sending intent notification received for dialogId: $dialogId")
            val intent = Bundle()
            intent.putBoolean(getSuccessKey(), true)

            Broadcasts.send(getCompletedEventKey() + dialogId, intent)
            // Later events for the same dialog return false and send nothing.
            subscriptions[dialogId] = false
        }
        return shouldNotify
    }

    fun markConversationSeen(conversationId: String): Boolean {
        // Returns the previous flag, or false if none, and always leaves it true; e.g. after
        // subscribe with flag false, two calls return false then true.
        val wasVisibleDetected = dialogFlags[conversationId]
        dialogFlags[conversationId] = true
        return wasVisibleDetected ?: false
    }
}
