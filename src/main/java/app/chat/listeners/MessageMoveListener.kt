package app.chat.listeners

import chatlist.ChatList.ChatListEntry
import model.consumer.Consumer

/**
 * Called when messages move from one chat list entry and consumer to another.
 */
interface MessageMoveListener {
    fun onMessagesMoved(
        sourceEntry: ChatListEntry,
        destEntry: ChatListEntry,
        sourceConsumer: Consumer,
        destConsumer: Consumer
    )
}
