package app.chat.listeners

import message.Message
import model.consumer.Consumer

/**
 * Callbacks for messages added, updated or removed.
 */
interface MessageListener {
    fun onMessageAdded(message: Message)

    fun onMessageUpdated(oldConsumer: Consumer, newConsumer: Consumer)

    fun onMessageRemoved(oldConsumer: Consumer)
}
