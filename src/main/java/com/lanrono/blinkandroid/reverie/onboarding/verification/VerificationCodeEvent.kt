/*
 * Sealed, so a `when` over these events must cover all three; CodeSent carries a phone number
 * string.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification

sealed class VerificationCodeEvent {
    data class CodeSent(val phoneNumber: String) : VerificationCodeEvent()
    object CodeRequestLimitExceeded : VerificationCodeEvent()
    object ClearToken : VerificationCodeEvent()
}
