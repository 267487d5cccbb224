/*
 * Holds one checkout fulfillment choice for display, with a data-bound selection flag that
 * notifies bound views whenever it is set.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanrono.blinkandroid.BR
import app.fulfillment.FulfillmentType

data class OrderOption(
    val titleRes: Int,
    val subtitleRes: Int,
    val priceCategory: FulfillmentType,
    val orderOptionMeds: List<OrderOptionMedication>,
    val removedMedNames: List<String>?,
    val orderOptionTotal: String,
    val cartItemCount: Int = 0,
    val showDeliveryNote: Boolean = false,
) : BaseObservable() {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts as null.
     */
    var selected: Boolean? = null
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
