/*
 * Flattens a Prescription into nullable analytics fields: a dollar price for each known purchase
 * option type, plus the selected option's price and type. fromPrescription builds it, scanning the
 * option list once per type through a local helper, so a type absent from the list leaves its
 * field null.
 */
package analytics

import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption
import app.util3.toDollars

data class TrackablePrescription(
    val medId: String?,
    val quantity: Double?,
    val rxOsOrderId: String?,
    val blinkPrice: Double?,
    val insurancePrice: Double?,
    val insuranceAssistancePrice: Double?,
    val insuranceCouponPrice: Double?,
    val couponPrice: Double?,
    val cashPrice: Double?,
    val cashAssistancePrice: Double?,
    val manualPrice: Double?,
    val selectedPrice: Double?,
    val selectedPriceType: String?,
) {
    companion object {
        fun fromPrescription(prescription: Prescription): TrackablePrescription {
            val purchaseOptions: List<PurchaseOption> = prescription.purchaseOptions.options

            // Price in dollars of the first purchase option of the given type, if any
            fun getPrice(type: String): Double? {
                // find returns the first option whose type matches exactly, so later duplicates
                // are ignored; a missing option or a null price both give null.
                return purchaseOptions.find { it.type == type }?.price?.toDollars()
            }

            // The selected price comes from selectedPurchaseOption, not the option list, so it is
            // null when nothing is selected even if the list holds prices.
            return TrackablePrescription(
                medId = prescription.drugDetail.medId,
                quantity = prescription.quantity,
                rxOsOrderId = prescription.rxosOrderId,
                blinkPrice = getPrice("blink"),
                insurancePrice = getPrice("insurance"),
                insuranceAssistancePrice = getPrice("insurance_assistance"),
                insuranceCouponPrice = getPrice("insurance_coupon"),
                couponPrice = getPrice("coupon"),
                cashPrice = getPrice("cash"),
                cashAssistancePrice = getPrice("cash_assistance"),
                manualPrice = getPrice("manual"),
                selectedPrice = prescription.selectedPurchaseOption?.price?.toDollars(),
                selectedPriceType = prescription.selectedPurchaseOption?.type
            )
        }
    }
}
