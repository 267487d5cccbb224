/*
 * Closed set of one-off actions a screen can request, sealed so a when over it can be exhaustive.
 * Actions needing no data are singleton objects, and the rest carry the medication, URL, phone
 * number, link or id they need.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import app.medication2.Medication

sealed class SolviTraAction {
    object NavigateBack : SolviTraAction()

    object Retry : SolviTraAction()

    object Dismiss : SolviTraAction()

    data class OpenCheckout(val medication: Medication) : SolviTraAction()

    data class OpenTrackingUrl(val trackingUrl: String) : SolviTraAction()

    data class CallCustomerSupport(val phoneNumber: String) : SolviTraAction()

    data class OpenConsultation(val link: String) : SolviTraAction()

    data class OpenManageTaltaZo(val medNameId: String) : SolviTraAction()
}
