package analytics

import app.medication2.Medication
import app.medication2.MedicationWithPrices
import app.medication2.toDeliveryCode

/**
 * Sends the "viewed_product" event for a medication the user looks at, the counterpart of
 * AddedProductEvents' "added_product".
 */
class ViewedProductTracker(private val trackingUtils: AnalyticsTracker) {
    fun trackViewedMed(med: Medication) {
        trackingUtils.sendEvent(
            "viewed_product", mapOf(
                "med_id" to med.medId,
                "quantity" to med.quantity,
                "price_id" to med.selectedPrice?.price?.priceId,
                "pharmacy_network_id" to med.selectedPrice?.toDeliveryCode()
            )
        )
    }

    fun trackViewedMedList(med: MedicationWithPrices) = trackViewedMed(med.medication)
}
