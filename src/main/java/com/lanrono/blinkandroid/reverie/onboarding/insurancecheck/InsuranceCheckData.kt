/*
 * Holds the insurance form fields as an observable bean for data binding. Each input setter
 * notifies its own binding id and then recomputes isValid, and the isValid setter notifies the
 * view in turn. The rule that applies depends on isGovernment, so switching the type re-runs
 * validation against the other set of fields.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.validation.RxBinValidator

// Property ids passed to notifyPropertyChanged are the generated data binding ids
class InsuranceCheckData : BaseObservable() {
    /**
     * A derived flag that the validity checks write; its own setter runs no validation.
     */
    @Bindable var isValid = false
        set(isValid) {
            field = isValid
            notifyPropertyChanged(255)
        }

    @Bindable var isGovernment = false
        set(isGovernment) {
            field = isGovernment
            notifyPropertyChanged(90)
            checkValidity()
        }

    @Bindable var planName: String? = null
        set(planName) {
            field = planName
            notifyPropertyChanged(187)
            checkValidity()
        }

    @Bindable var memberId: String? = null
        set(memberId) {
            field = memberId
            notifyPropertyChanged(140)
            checkValidity()
        }

    @Bindable var rxBin: String? = null
        set(rxBin) {
            field = rxBin
            notifyPropertyChanged(210)
            checkValidity()
        }

    @Bindable var rxPcn: String? = null
        set(rxPcn) {
            field = rxPcn
            notifyPropertyChanged(213)
            checkValidity()
        }

    @Bindable var rxGroup: String? = null
        set(rxGroup) {
            field = rxGroup
            notifyPropertyChanged(212)
            checkValidity()
        }

    /**
     * Plays no part in validity; the view model raises it around a submission and clears it
     * afterwards.
     */
    @Bindable var isLoading = false
        set(isLoading) {
            field = isLoading
            notifyPropertyChanged(108)
        }

    /**
     * The commercial path ignores planName and treats only null as missing, so an empty string
     * passes; rxBin must also pass RxBinValidator.
     */
    private fun checkCommercialValidity() {
        this.isValid = (
            this.memberId != null &&
                RxBinValidator.isValidRxBin(this.rxBin) &&
                this.rxPcn != null &&
                this.rxGroup != null
            )
    }

    /**
     * The government path ignores rxBin, rxPcn and rxGroup.
     */
    private fun checkGovernmentValidity() {
        this.isValid = (
            this.planName != null &&
                this.memberId != null
            )
    }

    private fun checkValidity() {
        if (this.isGovernment) {
            checkGovernmentValidity()
        } else {
            checkCommercialValidity()
        }
    }
}
