/*
 * Backs the sign-in form for two-way binding. Each input setter notifies its own id and 110, which
 * is shared by username, password and loading, the inputs of isLoginEnabled. The remaining
 * bindables are fixed labels, icons and an e-mail keyboard type.
 */
package com.lanrono.blinkandroid.shared.authentication.login

import android.text.InputType
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.EmailValidator
import com.lanrono.blinkandroid.R

/**
 * The sign-in form as fragment_login binds it (the numbers are the property ids its binding
 * observes). Sign-in is enabled for a valid e-mail and a password while no attempt is running.
 */
class LoginFormState : BaseObservable() {
    @get:Bindable
    var username: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(109)
            notifyPropertyChanged(110)
        }

    @get:Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(111)
            notifyPropertyChanged(110)
        }

    /**
     * Defaults to on, so the device is remembered unless the user unchecks it.
     */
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

    /**
     * Not bindable itself, but its notification of 110 makes the binding re-read isLoginEnabled
     * when an attempt starts or ends.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(110)
        }

    /**
     * This and the next four getters return fixed values, so no setter notifies them.
     */
    @get:Bindable
    val isFormVisible: Boolean get() = true

    @get:Bindable
    val titleRes: Int get() = R.string.login_email_label

    @get:Bindable
    val hintRes: Int get() = R.string.login_forgot_password

    @get:Bindable
    val iconRes: Int get() = R.drawable.ic_info_outline

    /**
     * Gives the field an e-mail keyboard.
     */
    @get:Bindable
    val inputType: Int get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

    /**
     * A valid e-mail, any non-empty password and no running attempt give true; an empty password
     * gives false. The type is nullable, but the getter never returns null.
     */
    @get:Bindable
    val isLoginEnabled: Boolean? get() = EmailValidator.isValid(username) && !password.isNullOrEmpty() && !loading
}
