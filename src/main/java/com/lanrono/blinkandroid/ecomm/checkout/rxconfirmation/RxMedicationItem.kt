/*
 * Observable state of one medication row. The user's answers and the loading flag are inputs, and
 * every enabled or visible flag is derived from them. Each input setter recomputes the derived
 * flags before raising its own change, so listeners see flags that already match the new value.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanrono.blinkandroid.R

// The numbers passed to notifyPropertyChanged are the data binding ids of the properties.
class RxMedicationItem(
    val itemId: String?,
    val medId: String,
    val name: String,
    val telemedEligible: Boolean,
    private val deliverySelected: Boolean
) : BaseObservable() {
    @Bindable
    var telemedAnswer: Boolean? = null
        set(value) {
            field = value
            updateDerivedState()
            notifyPropertyChanged(253)
        }
    @Bindable
    var confirmed: Boolean? = null
        set(value) {
            field = value
            updateDerivedState()
            notifyPropertyChanged(91)
        }
    @Bindable
    var rxAnswer: Boolean? = null
        set(value) {
            field = value
            updateDerivedState()
            notifyPropertyChanged(240)
        }
    /**
     * pharmacyNote does not feed the derived flags, so it skips updateDerivedState.
     */
    @Bindable
    var pharmacyNote: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(239)
        }
    @Bindable
    var showLoading = false
        set(value) {
            field = value
            updateDerivedState()
            notifyPropertyChanged(222)
        }

    @Bindable
    var hintVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(225)
        }

    @Bindable
    var confirmEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(226)
        }

    @Bindable
    var deliveryEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(228)
        }

    @Bindable
    var rxNoEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(227)
        }

    @Bindable
    var telemedVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(230)
        }

    @Bindable
    var deliveryVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(229)
        }

    @Bindable
    var rxYesEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(231)
        }

    @Bindable
    var submitEnabled = false
        set(value) {
            field = value
            notifyPropertyChanged(232)
        }

    /**
     * Starts as the red clear icon; applyResult switches it.
     */
    @Bindable
    var iconRes = R.drawable.ic_clear_red
        set(value) {
            field = value
            notifyPropertyChanged(241)
        }

    /**
     * Until a setter of telemedAnswer, confirmed, rxAnswer or showLoading runs, all derived flags
     * stay false, because the constructor does not compute them.
     */
    private fun updateDerivedState() {
        // Every derived flag requires confirmed to be exactly false; null, the state before any
        // answer, keeps them all false.
        val initialState = confirmed == false
        // Confirm needs some Rx answer and no check in progress.
        confirmEnabled = initialState && rxAnswer != null && !showLoading
        deliveryEnabled = initialState && telemedEligible
        rxNoEnabled = initialState && rxAnswer == false
        rxYesEnabled = initialState && rxAnswer == true
        deliveryVisible = initialState && (rxAnswer == false || !telemedEligible)
        // For example, with delivery chosen, confirmed false, the item telemed eligible and
        // rxAnswer true, submit turns on only once telemedAnswer is false.
        submitEnabled =
            initialState && deliverySelected && (!telemedEligible || rxAnswer == false || telemedAnswer == false)
        // The telemed section appears once a telemed answer exists, whether true or false.
        telemedVisible = initialState && telemedEligible && telemedAnswer != null
        // Shown only while confirmed is false, when the item is not telemed eligible or rxAnswer
        // is false.
        hintVisible = initialState && (!telemedEligible || rxAnswer == false)
    }
}
