/*
 * Navigation outcomes the start screen reacts to. Success defaults to the MY_MEDS tab with no
 * splash, and the MfaRequired keys are matched against MfaContactMethod identifiers.
 */
package com.lanrono.blinkandroid

import app.deeplink.Tab

sealed class ReverieStartState {
    data class Success(val resetChat: Boolean, val tab: Tab = Tab.MY_MEDS, val showSplash: Boolean = false) : ReverieStartState()
    data class Error(val message: String?) : ReverieStartState()
    data class Onboarding(val accountId: String) : ReverieStartState()
    data class ChangePassword(val message: String?) : ReverieStartState()
    data class MfaRequired(val availableMethods: Map<String, String>) : ReverieStartState()
}
