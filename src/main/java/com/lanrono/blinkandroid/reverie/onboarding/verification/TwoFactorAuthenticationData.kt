/*
 * Holds observable two-factor verification state for data binding: each setter stores the new
 * value before it notifies observers under that property's own fixed id.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification

import androidx.databinding.BaseObservable
import com.lanrono.blinkandroid.R

class TwoFactorAuthenticationData : BaseObservable() {
    var codeVerificationLimitExceeded: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(52)
        }

    var verificationError: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(258)
        }

    var verificationErrorMessageRes: Int = R.string.error
        set(value) {
            field = value
            notifyPropertyChanged(259)
        }

    /**
     * Fires two change notifications in turn, the error flag first and then the message resource.
     */
    fun showError(messageRes: Int) {
        verificationError = true
        verificationErrorMessageRes = messageRes
    }
}
