/*
 * Declares one callback for messages moved between two AuthState entries; either consumer may be
 * null.
 */
package app.chat.listeners

import prefs.store.ConsumerManager.AuthState
import model.consumer.Consumer

interface MessageMoveListener {
    fun onMessagesMoved(
        sourceEntry: AuthState,
        destEntry: AuthState,
        sourceConsumer: Consumer?,
        destConsumer: Consumer?
    )
}
