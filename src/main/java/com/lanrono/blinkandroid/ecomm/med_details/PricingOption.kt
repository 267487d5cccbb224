/*
 * Observable data-binding model for one selectable pricing choice: its name, fulfillment pricing,
 * quantity and selected flag. Each setter stores the value and then notifies bound views through
 * that property's own BR id, so a bound layout refreshes only what changed.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanrono.blinkandroid.BR
import app.medication2.FulfillmentType

class PricingOption : BaseObservable() {
    @get:Bindable
    var optionName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.optionName)
        }

    @get:Bindable
    var pricing: FulfillmentType? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.pricing)
        }

    @get:Bindable
    var quantity: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.quantity)
        }

    /**
     * PricingOptionViewHolder reads this flag only inside bind, so it decides whether the row gets
     * a click listener at that moment.
     */
    @get:Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
