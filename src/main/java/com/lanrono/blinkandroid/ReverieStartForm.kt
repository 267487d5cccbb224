/*
 * Bindable login form in which each setter stores its value and notifies data binding through a
 * generated property id. The username and password setters also recompute isValid. isValid is true
 * only when EmailValidator accepts the username and the password passes PasswordValidator's
 * minimum-length check.
 */
package com.lanrono.blinkandroid

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.EmailValidator
import app.validation.PasswordValidator

class ReverieStartForm(val showOnboarding: Boolean) : BaseObservable() {
    @get:Bindable
    var username: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(72)
            checkValidity()
        }

    @get:Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(177)
            checkValidity()
        }

    @get:Bindable
    var rememberDevice: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(209)
        }

    @get:Bindable
    var shouldShowPassword: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(220)
        }

    @get:Bindable
    var showLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(222)
        }

    @get:Bindable
    var isValid: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(255)
        }

    /**
     * Runs only when the username or password changes, so isValid stays false until one of them is
     * set.
     */
    private fun checkValidity() {
        isValid = EmailValidator.isValid(username) && PasswordValidator.hasMinimumLength(password)
    }
}
