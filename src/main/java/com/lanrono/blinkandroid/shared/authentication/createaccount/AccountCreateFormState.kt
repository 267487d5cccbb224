package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.EmailValidator
import app.validation.PasswordValidator

/**
 * The e-mail and password form of a new account (the numbers are the property ids that
 * fragment_account_create observes). The password fields show once the e-mail is valid; the
 * form is valid for a valid e-mail and a strong password typed twice alike.
 */
class AccountCreateFormState : BaseObservable() {
    @get:Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(1)
            notifyPropertyChanged(2)
            notifyPropertyChanged(8)
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(6)
            notifyPropertyChanged(3)
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var confirmPassword: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(7)
            notifyPropertyChanged(3)
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var rememberDevice: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(209)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(5)
        }

    /** An e-mail typed in full (at least one character after an "@") that is not valid. */
    fun hasEmailError(): Boolean = email.orEmpty().substringAfter('@', "").isNotEmpty() && !EmailValidator.isValid(email)

    /** A confirmation typed that differs from the password, or a password that is too weak. */
    fun hasPasswordError(): Boolean =
        !confirmPassword.isNullOrEmpty() && (confirmPassword != password || !PasswordValidator.matchesComplexityRules(password))

    @get:Bindable
    val isPasswordSectionVisible: Boolean get() = EmailValidator.isValid(email)

    @get:Bindable
    val isValid: Boolean
        get() = EmailValidator.isValid(email) && PasswordValidator.matchesComplexityRules(password) && confirmPassword == password
}
