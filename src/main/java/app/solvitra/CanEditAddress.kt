/*
 * Answers whether an order's address may be edited by delegating to the cancel rule, so both
 * answers agree for the same inputs.
 */
package app.solvitra

import app.medication2.DeliveryStatus
import app.medication2.FulfillmentType

// Reuses the same logic as CanCancelOrder
class CanEditAddress(
    private val canCancelOrder: CanCancelOrder
) {
    fun canEdit(
        priceType: FulfillmentType,
        deliveryStatus: DeliveryStatus?
    ) = canCancelOrder.canCancel(priceType, deliveryStatus)
}
