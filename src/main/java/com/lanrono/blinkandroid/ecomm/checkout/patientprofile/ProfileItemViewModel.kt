/*
 * Observable state of one profile row: question and add-button text resources, section type, and
 * the shown values plus answered flag, whose setters notify data binding and added callbacks.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ProfileItemViewModel(
    @StringRes val questionRes: Int,
    @StringRes val buttonLabelRes: Int,
    val itemType: ProfileItemType
) : BaseObservable() {

    // 217 and 218 are the generated binding ids of values and answered
    @get:Bindable
    var values: List<String> = mutableListOf()
        set(value) {
            field = value
            notifyPropertyChanged(217)
        }

    @get:Bindable
    var answered: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(218)
        }

}
