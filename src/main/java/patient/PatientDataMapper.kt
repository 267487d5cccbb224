package patient

import app.order2.InsuranceInfo
import app.order2.PatientDetails
import app.order2.ReverieAddress
import app.order2.ReveriePharmacy
import com.lanrono.blinkandroid.core.reverie.common.Address
import com.lanrono.blinkandroid.core.reverie.common.ReveriePatientDetailsResponse

/**
 * Turns the patient details the server sends into the checkout's shipping info: the primary
 * insurance (else the last one), the fulfilling pharmacy when it has an address, and the home
 * address.
 */
object PatientDataMapper {

    fun map(response: ReveriePatientDetailsResponse): PatientDetails {
        val insurance = response.insurances.firstOrNull { it.isPrimary } ?: response.insurances.lastOrNull()
        return PatientDetails(
            insuranceInfo = insurance?.let {
                InsuranceInfo(it.planName, it.memberId, it.isPrimary, it.rxBin, it.rxGroup, it.rxPcn, it.planType)
            },
            pharmacy = response.fulfillment?.let { fulfillment ->
                fulfillment.address?.let {
                    ReveriePharmacy(fulfillment.npi, it.name.orEmpty(), fulfillment.phoneNumber, it.toReverieAddress())
                }
            },
            homeAddress = response.address?.toReverieAddress()
        )
    }

    private fun Address.toReverieAddress() = ReverieAddress(address1, address2, city, state, zipCode)
}
