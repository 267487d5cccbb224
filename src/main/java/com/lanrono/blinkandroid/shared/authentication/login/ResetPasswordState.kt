package com.lanrono.blinkandroid.shared.authentication.login

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.EmailValidator
import app.validation.PasswordValidator

/**
 * The reset-password form as dialog_fragment_reset_password binds it: the account's e-mail and
 * the new password. A reset can be sent for a valid e-mail and a long enough password.
 */
class ResetPasswordState : BaseObservable() {
    @get:Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(54)
            notifyPropertyChanged(180)
        }

    @get:Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(145)
            notifyPropertyChanged(180)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(178)
        }

    fun canResetPassword(): Boolean = EmailValidator.isValid(email) && PasswordValidator.hasMinimumLength(password)
}
