/*
 * Checks how MedItemMapper turns one delivery-fulfilled medication into a My Meds item. The test
 * builds the medication twice, changing only the delivery status, so every difference between the
 * two mapped items comes from that status.
 */
package app.jaldero

import app.medication2.BasePrice
import app.medication2.DeliveryInfo
import app.medication2.DeliveryStatus
import app.medication2.FulfillmentType
import app.medication2.MedPrice
import app.medication2.Medication
import app.medication2.OrderInformation
import app.ui.text.UiText
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.CtaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The status row of an active delivery order in My Meds: a shipped order offers tracking under the
 * shipper's name, a failed one shows the problem instead, even with a tracking number.
 */
class MedItemMapperTest {
    /**
     * Builds an active medication with a delivery price and an order whose delivery info carries a
     * tracking URL, the text "Shipped", carrier "ups" and tracking number "1Z9". Only the status
     * argument varies between calls.
     */
    private fun delivery(status: DeliveryStatus) = Medication(
        "1", "a", "atorvastatin", "med-1", "atorvastatin", 30f, "Atorvastatin", null, false, "ACTIVE",
        MedPrice("p1", FulfillmentType.DELIVERY, "1", BasePrice("p1", "$9.00", 30f, 9f, null)), null,
        OrderInformation("o1", "oi1", null, DeliveryInfo(
            "https://track.example/1Z9", "Shipped", null, status, null, "ups", "1Z9", null
        )),
        null, null
    )

    @Test
    fun aShippedOrderIsTrackedAndAFailedOneShowsTheProblem() {
        // The !! requires the mapper to return an item here; a null result ends the test with an
        // exception.
        val shipped = MedItemMapper().toJaldeRoItem(delivery(DeliveryStatus.SHIPPING))!!
        assertEquals(R.drawable.ic_delivery_truck, shipped.iconRes)
        assertEquals(UiText.TextString("Shipped"), shipped.status)
        val tracking = shipped.additionalInfo!!
        // The carrier arrives as "ups" and must come out upper-cased.
        assertEquals(UiText.TextString("UPS"), tracking.info)
        assertEquals("1Z9", tracking.trackingNumber)
        assertEquals(R.string.track, tracking.ctaTextRes)
        assertEquals(CtaType.TRACKING, tracking.ctaType)

        // The tracking number is the same as in the shipped case, yet this status must replace the
        // carrier row with a fixed message and drop the call to action.
        val failed = MedItemMapper().toJaldeRoItem(delivery(DeliveryStatus.SHIPPING_FAILED))!!
        assertEquals(R.drawable.bg_rounded_corners_warning_v10, failed.backgroundRes)
        assertEquals(UiText.TextRes(R.string.status_order_problem), failed.status)
        assertEquals(UiText.TextRes(R.string.something_went_wrong_lets_get_this_fixed_click_for_details), failed.additionalInfo!!.info)
        assertNull(failed.additionalInfo!!.ctaType)
    }
}
