/*
 * Models user actions as a sealed hierarchy, so a when over MedicationAction must handle every
 * case. Data subclasses carry the medication id, phone number or tracking URL that the handler
 * needs, while object cases carry no payload.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

sealed class MedicationAction {
    data class MedicationClicked(val medNameId: String) : MedicationAction()
    data class AddToCartClicked(val medNameId: String, val fromAllMeds: Boolean) : MedicationAction()
    data class CallCustomerSupport(val phoneNumber: String) : MedicationAction()
    data class ManageTaltaZo(val medNameId: String) : MedicationAction()
    data class OpenTrackingUrl(val trackingUrl: String) : MedicationAction()
    object ShowInfo : MedicationAction()
    object OpenPharmacySearch : MedicationAction()
    object OpenSearch : MedicationAction()
    object OpenPharmacy : MedicationAction()
    object CallHelp : MedicationAction()
    object OpenHomeDelivery : MedicationAction()
    object ManageSubscriptions : MedicationAction()
}
