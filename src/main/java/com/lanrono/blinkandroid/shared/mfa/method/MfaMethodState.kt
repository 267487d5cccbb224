package com.lanrono.blinkandroid.shared.mfa.method

import ui.message.UserMessage

/**
 * Screen state is either idle or showing an error message.
 */
sealed class MfaMethodState {
    data class Error(val message: UserMessage) : MfaMethodState()
    object Idle : MfaMethodState()
}
