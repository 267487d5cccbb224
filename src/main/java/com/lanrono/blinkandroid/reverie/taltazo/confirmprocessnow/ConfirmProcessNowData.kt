/*
 * Bindable holder for the confirm screen's medication and date text, with a loading flag that
 * refreshes bound views whenever it is set.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ConfirmProcessNowData(
    val medicationName: String?,
    val medicationDescription: String?,
    val deliverByDate: String?,
    val orderPlaced: String?
) : BaseObservable() {

    @get:Bindable
    var showLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(222)
        }
}
