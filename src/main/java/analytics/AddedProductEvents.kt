/*
 * Builds one added_product event from a medication's selected price and sends it through the
 * injected tracker's sendEvent, passing null values through unchanged.
 */
package analytics

import app.medication2.FulfillmentType
import app.medication2.Medication
import app.medication2.toDeliveryCode

class AddedProductEvents(private val trackingUtils: AnalyticsTracker) {
    fun trackAddedProduct(med: Medication) {
        // The price key depends on fulfillment type, e.g. DELIVERY gives key price_hd holding the
        // display value; a missing or unmatched type gives the literal key "null".
        val priceType = when (med.selectedPrice?.type) {
            FulfillmentType.EDLP -> "price_edlp"
            FulfillmentType.DELIVERY -> "price_hd"
            FulfillmentType.MAGIC -> "price_magic"
            else -> "null"
        }

        val displayValue = med.selectedPrice?.price?.displayValue
        val priceId = med.selectedPrice?.price?.priceId

        trackingUtils.sendEvent(
            "added_product", mapOf(
                "med_id" to med.medId,
                "quantity" to med.quantity,
                "price_id" to priceId,
                "pharmacy_network_id" to med.selectedPrice?.toDeliveryCode(),
                priceType to displayValue
            )
        )
    }
}
