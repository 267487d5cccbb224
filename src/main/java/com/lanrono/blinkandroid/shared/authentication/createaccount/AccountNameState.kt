package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.NameValidator

/**
 * The name step (the numbers are the property ids that fragment_account_name observes). A name
 * left blank after it was typed shows as an error.
 */
class AccountNameState : BaseObservable() {
    @get:Bindable
    var firstName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(18)
            notifyPropertyChanged(19)
            notifyPropertyChanged(22)
        }

    @get:Bindable
    var lastName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(23)
            notifyPropertyChanged(20)
            notifyPropertyChanged(22)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }

    @get:Bindable
    val isFirstNameError: Boolean get() = firstName != null && firstName.isNullOrBlank()

    @get:Bindable
    val isLastNameError: Boolean get() = lastName != null && !NameValidator.isValidLastName(lastName)

    @get:Bindable
    val isValid: Boolean get() = NameValidator.isValidFullName(firstName, lastName)
}
