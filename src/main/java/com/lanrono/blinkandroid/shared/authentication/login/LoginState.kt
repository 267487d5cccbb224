package com.lanrono.blinkandroid.shared.authentication.login

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.EmailValidator

/**
 * The one-field forms of signing in: the e-mail a password-reset link goes to, and a one-time
 * code. The numbers are the property ids that dialog_fragment_forgot_password and
 * dialog_fragment_otp_verification observe.
 */
class LoginState : BaseObservable() {
    @get:Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(85)
            notifyPropertyChanged(86)
        }

    @get:Bindable
    var code: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(176)
            notifyPropertyChanged(256)
        }

    @get:Bindable
    var isProcessing: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(87)
            notifyPropertyChanged(256)
        }

    @get:Bindable
    val isValid: Boolean get() = EmailValidator.isValid(email)

    @get:Bindable
    val isSubmitEnabled: Boolean get() = code?.length == CODE_LENGTH && !isProcessing

    companion object {
        const val CODE_LENGTH = 6
    }
}
