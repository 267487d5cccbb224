/*
 * Maps a pharmacy to a PartnerConfig and looks up partner ids and keys. resolveType sends the
 * pharmacy's npi through a fixed id table, then, only when that gives CarePointConfig, switches to
 * BlinkConfig if any prescription has a "blink" purchase option key or a "consignment" pharmacy
 * type. A null pharmacy, a null npi or an unlisted id ends at BlinkConfig.
 */
package app.validation

import com.lanrono.blinkandroid.core.reverie.prescriptions.Pharmacy
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import payment.selector.PartnerConfig

object PharmacyTypeResolver {

    fun Pharmacy?.resolveType(
        prescriptions: List<Prescription>?
    ) : PartnerConfig {
        val pharmacyId = this?.npi
        val typeFromId = pharmacyId.typeFromPharmacyId()
        // CarePoint pharmacies resolve to Blink when any prescription is Blink or consignment
        return if(typeFromId == PartnerConfig.CarePointConfig) {
            // A null prescription list counts as having no qualifying prescription, so the
            // CarePointConfig result stands.
            val hasBlinkOrConsignmentPresc =  if (prescriptions != null) hasBlinkOrConsignmentPrescription(
                prescriptions
            ) else false
            if (hasBlinkOrConsignmentPresc) {
                PartnerConfig.BlinkConfig
            } else {
                typeFromId
            }
        } else {
            // A TruePillConfig or BlinkConfig result is returned as is, whatever the prescriptions
            // are.
            pharmacyId.typeFromPharmacyId()
        }
    }

    /**
     * Exact string match only; a null receiver or any id not listed, including one with extra
     * spaces, yields BlinkConfig.
     */
    fun String?.typeFromPharmacyId() = when (this) {
        "1760840664", "1003345703", "1083074546", "1487169405", "1962937193", "1598013864" ->
            PartnerConfig.CarePointConfig

        "1023699550" ->
            PartnerConfig.TruePillConfig

        else ->
            PartnerConfig.BlinkConfig
    }

    /**
     * Stops at the first prescription that passes either check; an empty list returns false.
     */
    private fun hasBlinkOrConsignmentPrescription(prescriptions: List<Prescription>): Boolean {
        prescriptions.forEach { prescription ->
            if(prescription.selectedPurchaseOption?.key == "blink") return true
            if(prescription.selectedPurchaseOption?.pharmacyType == "consignment") return true
        }
        return false
    }

    /**
     * Hands the id back only when it equals CarePointConfig.partnerId; every other id, and null,
     * gives null.
     */
    fun resolveMatchingId(id: String?): String? = if (PartnerConfig.CarePointConfig.partnerId == id) {
        PartnerConfig.CarePointConfig.partnerId
    } else {
        null
    }

    /**
     * Null and unknown ids get BlinkConfig's stripeKey.
     */
    fun labelForId(id: String?): String? = when (id) {
        PartnerConfig.CarePointConfig.partnerId -> { PartnerConfig.CarePointConfig.stripeKey }
        PartnerConfig.TruePillConfig.partnerId -> { PartnerConfig.TruePillConfig.stripeKey }
        else -> { PartnerConfig.BlinkConfig.stripeKey }
    }
}
