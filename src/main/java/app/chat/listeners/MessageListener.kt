/*
 * Declares three callbacks, for a message being added, updated from one consumer to another, or
 * removed.
 */
package app.chat.listeners

import auth.AuthError
import model.consumer.Consumer

interface MessageListener {
    fun onMessageAdded(message: AuthError)

    fun onMessageUpdated(oldConsumer: Consumer, newConsumer: Consumer)

    fun onMessageRemoved(oldConsumer: Consumer)
}
