package app.solvitra

import app.medication2.DeliveryStatus
import app.medication2.FulfillmentType

class CanCancelOrder {
    /**
     * Only these delivery statuses allow cancelling; a null status is never contained, so a
     * null-status delivery order cannot be cancelled.
     */
    private val deliveryStatuses = arrayOf(
        DeliveryStatus.PENDING,
        DeliveryStatus.TRANSFERRING
    )

    fun canCancel(
        priceType: FulfillmentType,
        deliveryStatus: DeliveryStatus?
    ) =
        // Non-delivery orders can always be cancelled, delivery orders only while pending or transferring
        priceType != FulfillmentType.DELIVERY || deliveryStatuses.contains(deliveryStatus)
}
