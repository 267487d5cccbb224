/*
 * Holds one cart line: a Medication with coupon, pricing and eligibility data, plus mutable
 * selection, note and order type.
 */
package checkout.model

import app.medication2.Medication

/** A medication ready to be purchased */
data class CartMedication(
        val medication: Medication,
        val couponDescription: String?,
        val couponPrice: String?,
        val warning: String?,
        val itemId: String?,
        val consultationPrice: String?,
        val isRecurring: Boolean,
        val isTaltaZoEligible: Boolean,
        val isTelemedEligible: Boolean
) {
        /**
         * Body fields, so equals, hashCode and copy ignore them.
         */
        var selected: Boolean? = null
        var note: String? = null
        var orderType: OrderType? = null
}
