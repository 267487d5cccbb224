/*
 * Connects the refill screens to the shared data store and navigation controller. updateData
 * copies the chosen medication's details into the store for later screens to read, and taltaZoPage
 * exposes the navigation events to observe.
 */
package com.lanrono.blinkandroid.reverie.taltazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

class TaltaZoViewModel(
    private val dataStore: TaltaZoDataStore,
    private val navigationController: TaltaZoNavigationController
) : ViewModel() {
    /**
     * Calling taltaZoPage() at construction replaces the controller's LiveData, so later
     * navigation reaches this view model's observers and any earlier holder stops receiving it.
     */
    val taltaZoPage: LiveData<NavDirections> = navigationController.taltaZoPage()

    fun updateData(
        medId: String,
        medName: String,
        medNameId: String?,
        quantity: Double,
        medDescription: String?,
        nextRefillDate: String?,
        originalRefillDate: String?,
        deliveryDelta: Int,
        changeDelta: Int,
        expiration: String?,
        owningPartner: String?
    ) {
        // Overwrites eleven fields, nullable ones included, but leaves newDate and rawNewDate
        // untouched, so a date picked for a previous medication survives this call.
        dataStore.apply {
            this.medId = medId
            this.medName = medName
            this.medNameId = medNameId
            this.quantity = quantity
            this.medDescription = medDescription
            this.nextRefillDate = nextRefillDate
            this.originalRefillDate = originalRefillDate
            this.deliveryDelta = deliveryDelta
            this.changeDelta = changeDelta
            this.expiration = expiration
            this.owningPartner = owningPartner
        }
    }
}
