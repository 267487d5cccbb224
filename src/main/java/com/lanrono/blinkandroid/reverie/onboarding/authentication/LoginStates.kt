/*
 * The outcomes a sign-in attempt reports to the screen: a required second factor, success, an
 * error given as resource ids or text, or a password change.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import androidx.annotation.StringRes

sealed class LoginStates {
    object MfaRequired : LoginStates()
    data class LoginComplete(val isReverie: Boolean) : LoginStates()
    data class Error(
        @param:StringRes @field:StringRes val titleResource: Int? = null,
        @param:StringRes @field:StringRes val messageResource: Int? = null,
        val message: String? = null
    ) :
            LoginStates()

    data class ChangePassword(val message: String?) : LoginStates()
}
