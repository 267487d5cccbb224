/*
 * Observable data-binding model for the MFA code entry screen. It holds header and icon resources,
 * contact text, the entered code, and loading, error and lockout flags. Each setter stores its
 * value and then notifies only its own BR id, so bound views refresh one property at a time.
 * Setting code first recomputes valid, so views see the new validity before the code change is
 * notified.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanrono.blinkandroid.BR
import com.lanrono.blinkandroid.R
import common.AttemptsInfo

class MfaConfirmationState : BaseObservable() {
    @get:Bindable
    var headerRes: Int = R.string.mfa_confirmation_header_email
        set(value) {
            field = value
            notifyPropertyChanged(BR.headerRes)
        }
    @get:Bindable
    var contactText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.contactText)
        }
    @get:Bindable
    var iconRes: Int = R.drawable.illustration_mail_validation
        set(value) {
            field = value
            notifyPropertyChanged(BR.iconRes)
        }
    @get:Bindable
    var code: String? = null
        set(value) {
            field = value
            checkValidity()
            notifyPropertyChanged(BR.code)
        }
    @get:Bindable
    var valid: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.valid)
        }
    @get:Bindable
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }
    @get:Bindable
    var challenge: AttemptsInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.challenge)
        }
    @get:Bindable
    var errorMessage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorMessage)
        }
    @get:Bindable
    var tooManyAttempts: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.tooManyAttempts)
        }

    private fun checkValidity() {
        // Valid only for exactly four characters. A null code, or any other length such as 3 or 5,
        // gives false.
        valid = code?.length == 4
    }
}
