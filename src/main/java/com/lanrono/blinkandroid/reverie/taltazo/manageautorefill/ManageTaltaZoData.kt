/*
 * Holds the display values for the manage-refill screen as an observable object for data binding.
 * Each setter stores the new value and then calls notifyPropertyChanged with a fixed integer id,
 * so bound views re-read the matching property. Every field starts as null except showLoading.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ManageTaltaZoData : BaseObservable() {
    @get:Bindable
    var medicationName: String? = null
        set(medicationName) {
            field = medicationName
            notifyPropertyChanged(138)
        }

    @get:Bindable
    var medicationDescription: String? = null
        set(medicationDescription) {
            field = medicationDescription
            notifyPropertyChanged(136)
        }

    @get:Bindable
    var lastChangeDay: String? = null
        set(lastChangeDay) {
            field = lastChangeDay
            notifyPropertyChanged(105)
        }

    @get:Bindable
    var deliveryAddress: String? = null
        set(deliveryAddress) {
            field = deliveryAddress
            notifyPropertyChanged(59)
        }

    @get:Bindable
    var orderPlaced: String? = null
        set(orderPlaced) {
            field = orderPlaced
            notifyPropertyChanged(175)
        }

    @get:Bindable
    var deliverByDate: String? = null
        set(deliverByDate) {
            field = deliverByDate
            notifyPropertyChanged(58)
        }

    /**
     * Nullable, but it starts as false rather than null. A null set is stored and notified like
     * any other value.
     */
    @get:Bindable
    var showLoading: Boolean? = false
        set(showLoading) {
            field = showLoading
            notifyPropertyChanged(222)
        }

    @get:Bindable
    var lastFour: String? = null
        set(lastFour) {
            field = lastFour
            notifyPropertyChanged(106)
        }
}
