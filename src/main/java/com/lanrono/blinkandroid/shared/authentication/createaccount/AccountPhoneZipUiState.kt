/*
 * Holds the phone-and-zip form for two-way binding. Each setter stores its value and notifies the
 * ids of the properties that depend on it. Phone, zip and isTermsChecked, the three inputs of
 * isFormValid, all notify 26.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.PhoneNumberFormatter
import app.validation.ZipCodeValidator

/**
 * The phone and zip step (the numbers are the property ids that fragment_account_phone_zip
 * observes). It is complete with a valid US phone number, a zip code and the terms accepted.
 */
class AccountPhoneZipUiState : BaseObservable() {
    @get:Bindable
    var phone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(24)
            notifyPropertyChanged(15)
            notifyPropertyChanged(26)
        }

    @get:Bindable
    var zip: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(28)
            notifyPropertyChanged(16)
            notifyPropertyChanged(26)
        }

    @get:Bindable
    var isTermsChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(27)
            notifyPropertyChanged(26)
        }

    /**
     * The marketing choice has no effect on validity; it is only sent along with the request.
     */
    @get:Bindable
    var isMarketingChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }

    /**
     * An empty phone is not flagged, so a fresh form shows no error yet still fails isFormValid.
     */
    @get:Bindable
    val isPhoneInvalid: Boolean get() = !phone.isNullOrEmpty() && !PhoneNumberFormatter.isMobile(phone)

    /**
     * The zip code follows the same rule: it is flagged only once something has been typed.
     */
    @get:Bindable
    val isZipInvalid: Boolean get() = !zip.isNullOrEmpty() && !ZipCodeValidator.isValidZipCode(zip)

    /**
     * Both checks run again on every read, so the result follows the latest typed text.
     */
    @get:Bindable
    val isFormValid: Boolean
        get() = PhoneNumberFormatter.isMobile(phone) && ZipCodeValidator.isValidZipCode(zip) && isTermsChecked
}
