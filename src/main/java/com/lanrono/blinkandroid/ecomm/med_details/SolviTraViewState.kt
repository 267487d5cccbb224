/*
 * Holds the values a screen layout binds to as observable properties, each setter storing its
 * value and firing that property's BR notification. Four note texts each drive a derived has-note
 * flag, recomputed in the note's setter, so visibility can bind to a plain Boolean. Setting
 * primaryAction also re-notifies enableCheckout. None of the other values are computed here: the
 * caller assigns them and the bindings follow.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanrono.blinkandroid.BR
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus

class SolviTraViewState : BaseObservable() {
    @get:Bindable
    var medicationName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.medicationName)
        }

    @get:Bindable
    var pharmacyName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.pharmacyName)
        }

    @get:Bindable
    var primaryAction: MedicationStatus? = null
        set(value) {
            // The stored enableCheckout value is not changed here; a caller must assign it
            // separately for it to differ.
            field = value
            notifyPropertyChanged(BR.primaryAction)
            // Bindings on enableCheckout are refreshed along with the primary action
            notifyPropertyChanged(BR.enableCheckout)
        }

    @get:Bindable
    var secondaryAction: MedicationStatus? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.secondaryAction)
        }

    /**
     * Nullable but starts as an empty list, so bindings see an empty list rather than null until
     * null is assigned.
     */
    @get:Bindable
    var pricingOptions: List<PricingOption>? = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.pricingOptions)
        }

    @get:Bindable
    var enableCheckout: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.enableCheckout)
        }

    @get:Bindable
    var consultationUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.consultationUrl)
        }

    @get:Bindable
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    @get:Bindable
    var optionsVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.optionsVisible)
        }

    @get:Bindable
    var trackingUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.trackingUrl)
        }

    @get:Bindable
    var refillAvailable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.refillAvailable)
        }

    @get:Bindable
    var transferAvailable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.transferAvailable)
        }

    @get:Bindable
    var pickupNote: String? = null
        set(value) {
            field = value
            // Blank text counts as no note: "" or "  " give false, "Ready at noon" gives true. The
            // flag is set and notified before BR.pickupNote fires.
            hasPickupNote = value != null && !value.isNullOrBlank()
            notifyPropertyChanged(BR.pickupNote)
        }

    /**
     * Writable on its own, so a direct assignment holds only until pickupNote is next set.
     */
    @get:Bindable
    var hasPickupNote: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasPickupNote)
        }

    @get:Bindable
    var deliveryNote: String? = null
        set(value) {
            field = value
            // Same rule as pickupNote: null or blank text clears hasDeliveryNote.
            hasDeliveryNote = value != null && !value.isNullOrBlank()
            notifyPropertyChanged(BR.deliveryNote)
        }

    @get:Bindable
    var hasDeliveryNote: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasDeliveryNote)
        }

    @get:Bindable
    var consultationNote: String? = null
        set(value) {
            field = value
            // Null or blank text clears hasConsultationNote, which is notified before the note
            // itself.
            hasConsultationNote = value != null && !value.isNullOrBlank()
            notifyPropertyChanged(BR.consultationNote)
        }

    @get:Bindable
    var hasConsultationNote: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasConsultationNote)
        }

    @get:Bindable
    var refillNote: String? = null
        set(value) {
            field = value
            // Null or blank text clears hasRefillNote; assigning hasRefillNote directly lasts only
            // until the next refillNote assignment.
            hasRefillNote = value != null && !value.isNullOrBlank()
            notifyPropertyChanged(BR.refillNote)
        }

    @get:Bindable
    var hasRefillNote: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasRefillNote)
        }

    /**
     * Nullable, so null stays distinct from an explicit false.
     */
    @get:Bindable
    var taltaZoFlag: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.taltaZoFlag)
        }

    /**
     * Non-null with 0 as default, unlike PricingOption.quantity. BR.quantity is the same id
     * PricingOption uses, because data binding generates one BR field per property name.
     */
    @get:Bindable
    var quantity: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.quantity)
        }
}
