/*
 * Sealed set of navigation and dialog events for the medication view; OpenCheckout and OpenSignIn
 * carry the same medication id, optional price id and quantity.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

sealed class MdvViewEvents {
    object Close : MdvViewEvents()
    object Dismiss : MdvViewEvents()
    data class OpenCheckout(val medId: String, val priceId: String?, val quantity: Float) : MdvViewEvents()
    data class OpenSignIn(val medId: String, val priceId: String?, val quantity: Float) : MdvViewEvents()
    data class OpenPinMedicationDialog(val fulfillmentOptions: List<FulfillmentOptionSummary>) : MdvViewEvents()
}
