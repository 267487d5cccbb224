/*
 * Holds the observable form state of the lookup screen: last name, phone, birth-date text, terms
 * checkbox, a loading flag and a derived validity flag. Each input setter stores its value,
 * recomputes isValid and then notifies its own binding id, so bound views refresh the submit state
 * on every edit. headerRes and isManual are fixed at construction.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.NameValidator
import app.validation.PhoneNumberFormatter

class RxLookupData(
  val headerRes: Int,
  val isManual: Boolean
): BaseObservable() {

  // notifyPropertyChanged takes the data-binding property ids
  @get:Bindable var lastName: String? = null
    set(value) {
      field = value
      // Validity is recomputed before this field's notification, so the isValid change is
      // announced first.
      checkValidity()
      notifyPropertyChanged(107)
    }

  @get:Bindable var isLoading: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(108)
    }

  @get:Bindable var phone: String? = null
    set(value) {
      field = value
      checkValidity()
      notifyPropertyChanged(185)
    }

  @get:Bindable var dob: String? = null
    set(value) {
      field = value
      checkValidity()
      notifyPropertyChanged(66)
    }

  @get:Bindable var isTosChecked: Boolean = false
    set(value) {
      field = value
      checkValidity()
      notifyPropertyChanged(250)
    }

  @get:Bindable var isValid: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(255)
    }

  /**
   * isValid is true only when all four checks pass; a mobile phone, a valid last name and a ticked
   * box with a blank dob still give false.
   */
  private fun checkValidity() {
    isValid = PhoneNumberFormatter.isMobile(phone)
      && NameValidator.isValidLastName(lastName)
      && !dob.isNullOrBlank()
      && isTosChecked
  }
}
