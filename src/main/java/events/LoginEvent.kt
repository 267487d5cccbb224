package events

import ui.message.UserMessage

/** Outcomes of a sign-in attempt, each handled once by the screen that started it. */
sealed class LoginEvent {
    object SignedIn : LoginEvent()

    /** The server wants a code first; the map holds the contacts it may be sent to. */
    data class MfaRequired(val availableMethods: Map<String, String>) : LoginEvent()

    data class Error(val message: UserMessage) : LoginEvent()
}
