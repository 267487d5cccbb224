/*
 * Checks CanEditAddress built on CanCancelOrder. Delivery orders can be edited only while pending
 * or transferring, not once shipping or with no status. Pickup-type orders can be cancelled at any
 * status, including none.
 */
package app.solvitra

import app.medication2.DeliveryStatus
import app.medication2.FulfillmentType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CanCancelOrderTest {

    /**
     * The editing rule is built on an instance of the cancellation rule.
     */
    private val canEdit = CanEditAddress(CanCancelOrder())

    @Test
    fun deliveryOrdersCanOnlyChangeBeforeDispensing() {
        assertTrue(canEdit.canEdit(FulfillmentType.DELIVERY, DeliveryStatus.PENDING))
        assertTrue(canEdit.canEdit(FulfillmentType.DELIVERY, DeliveryStatus.TRANSFERRING))
        assertFalse(canEdit.canEdit(FulfillmentType.DELIVERY, DeliveryStatus.SHIPPING))
        // A delivery order with no status is treated as not editable.
        assertFalse(canEdit.canEdit(FulfillmentType.DELIVERY, null))
    }

    @Test
    fun pharmacyPickupOrdersCanAlwaysBeCancelled() {
        assertTrue(CanCancelOrder().canCancel(FulfillmentType.LOCAL, DeliveryStatus.DELIVERED))
        // A null status still allows cancellation for an EDLP order.
        assertTrue(CanCancelOrder().canCancel(FulfillmentType.EDLP, null))
    }
}
