/*
 * Holds the sign-in and account form state as a data-binding observable. Every setter stores its
 * value and then notifies its binding property id so that bound views refresh. Setting the email
 * or the password re-runs the validity check, which in turn sets two flags and fires their
 * notifications. Entering error view mode also replaces the action button text.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import androidx.databinding.BaseObservable
import com.lanrono.blinkandroid.R
import app.validation.EmailValidator
import app.validation.PasswordValidator

class AuthenticationData : BaseObservable() {

    var emailAddress: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(109)
            checkValidity()
        }

    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(109)
            checkValidity()
        }

    var medNamesCheckBoxChecked = false
        set(value) {
            field = value
            notifyPropertyChanged(135)
        }

    var isMessagingChecked = false
        set(value) {
            field = value
            notifyPropertyChanged(141)
        }

    var errorViewMode = false
        set(value) {
            field = value
            actionButtonText = if (value) R.string.try_again else R.string.flow_continue
            notifyPropertyChanged(81)
        }

    var inputValid = false
        set(value) {
            field = value
            notifyPropertyChanged(97)
        }

    var inputValidSimple = false
        set(value) {
            field = value
            notifyPropertyChanged(98)
        }

    var shouldShowPassword = false
        set(value) {
            field = value
            notifyPropertyChanged(220)
        }

    var showLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(222)
        }

    var errorMessageResource = R.string.error
        set(value) {
            field = value
            notifyPropertyChanged(80)
        }

    var actionButtonText = R.string.flow_continue
        set(value) {
            field = value
            notifyPropertyChanged(29)
        }

    var rememberDevice = true // Default behavior to remember the device
        set(value) {
            field = value
            notifyPropertyChanged(209)
        }

    /**
     * Both flags need a valid email, but inputValid also demands the password complexity rules,
     * while inputValidSimple only demands the minimum length.
     */
    private fun checkValidity() {
        inputValid = EmailValidator.isValid(emailAddress) && PasswordValidator.matchesComplexityRules(password)
        inputValidSimple = EmailValidator.isValid(emailAddress) && PasswordValidator.hasMinimumLength(password)
    }

    /**
     * errorViewMode is set before the message, so the button text switches to try_again first and
     * the message notification follows.
     */
    fun showError(errorResource: Int) {
        errorViewMode = true
        errorMessageResource = errorResource
    }

    /**
     * Only leaves error mode, which restores the continue text; errorMessageResource keeps its
     * last value.
     */
    fun clearError() {
        errorViewMode = false
    }
}
