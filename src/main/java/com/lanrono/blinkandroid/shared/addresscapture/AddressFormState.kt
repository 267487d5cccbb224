/*
 * Observable holder for the address form fields and a loading flag, shared by data binding and the
 * view model. Each setter stores the value and then notifies its property id, so bound views
 * refresh and any registered callback, such as the view model's revalidation, runs on every
 * assignment, even when the value is unchanged.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class AddressFormState : BaseObservable() {
    @Bindable
    var street: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    @Bindable
    var unit: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(33)
        }

    @Bindable
    var city: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(50)
        }

    @Bindable
    var state: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(239)
        }

    @Bindable
    var zipCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(264)
        }

    @Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(100)
        }
}
