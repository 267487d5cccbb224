/*
 * One-shot outcomes the MFA confirmation screen posts to its view: success, attempt lockout, a
 * resent code, or a mapped error.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation

import ui.message.UserMessage

sealed class MfaConfirmationEvent {
    object Verified : MfaConfirmationEvent()
    object TooManyAttempts : MfaConfirmationEvent()
    data class Resent(val contactMethod: String?) : MfaConfirmationEvent()
    data class Error(val userMessage: UserMessage) : MfaConfirmationEvent()
}
