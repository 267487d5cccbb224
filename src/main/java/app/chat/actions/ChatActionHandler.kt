/*
 * Declares a single callback that receives one ChatAction at a time.
 */
package app.chat.actions

interface ChatActionHandler {
    fun handleAction(action: ChatAction)
}
