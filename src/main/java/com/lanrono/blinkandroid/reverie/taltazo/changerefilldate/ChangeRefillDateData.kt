/*
 * Holds the bindable display state of the date picking screen. minDate and maxDate are fixed at
 * construction, while the text fields and enableContinue change through setters that notify data
 * binding by numeric id.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ChangeRefillDateData(
    val minDate: Long,
    val maxDate: Long
) : BaseObservable() {
    /**
     * Starts false, so the continue button stays disabled until a valid date sets it.
     */
    @Bindable
    var enableContinue: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(78)
        }

    @Bindable
    var deliverByDate: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    @Bindable
    var medicationName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    @Bindable
    var medicationDescription: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(136)
        }

    @Bindable
    var orderPlaced: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(175)
        }
}
