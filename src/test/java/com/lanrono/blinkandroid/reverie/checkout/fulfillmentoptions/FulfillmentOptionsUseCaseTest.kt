/*
 * Checks how FulfillmentOptionsUseCase turns fulfillment options into list rows. The rows helper
 * feeds three fixed options through onFulfillmentOptions and reads the options of the view state
 * it emits. The tests then check the order of the rows, where the pick-up row goes, and the
 * selection and price fields.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import app.order2.FulfillmentOption
import app.pharmacy.FulfillmentOptionType
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListItem.FulfillmentOptionItem
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListItem.PickUpItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules of the fulfillment options list: pick-up hides behind delivery until asked for,
 * courier and delivery come first, and the selection and prices are shown as chosen.
 */
class FulfillmentOptionsUseCaseTest {
    /**
     * Each option has a different type, and the lists pass them in pick-up, delivery, courier
     * order, so the assertions see the use case reorder them.
     */
    private val pickUp = FulfillmentOption("p1", FulfillmentOptionType.PICK_UP, "Pick up", null, 0, false, false)
    /**
     * The delivery row's price text must contain 4.99, so this 499 goes in as hundredths.
     */
    private val delivery = FulfillmentOption("d1", FulfillmentOptionType.DELIVERY, "Standard shipping", "3-5 days", 499, true, false)
    private val courier = FulfillmentOption("c1", FulfillmentOptionType.COURIER, "Courier", "Today", 999, false, false)

    /**
     * The state is read right after the call, so the !! fails the test unless the callback ran
     * before onFulfillmentOptions returned.
     */
    private fun rows(options: List<FulfillmentOption>, pickUpAsked: Boolean, selected: FulfillmentOption?): List<FulfillmentOptionsListItem> {
        var state: FulfillmentOptionsViewState? = null
        FulfillmentOptionsUseCase.onFulfillmentOptions(options, pickUpAsked, selected, "2100 Mission St", true) { state = it }
        return state!!.options
    }

    @Test
    fun pickUpHidesBehindDeliveryUntilAskedFor() {
        val hidden = rows(listOf(pickUp, delivery, courier), pickUpAsked = false, selected = delivery)
        // When pick-up is not asked for, only courier and then delivery appear as option rows.
        assertEquals(listOf("c1", "d1"), hidden.filterIsInstance<FulfillmentOptionItem>().map { it.id })
        // A PickUpItem row stands at the end in place of the pick-up option.
        assertEquals(PickUpItem, hidden.last())

        val shown = rows(listOf(pickUp, delivery, courier), pickUpAsked = true, selected = delivery)
        // The cast throws if any PickUpItem row is left, so this also proves the pick-up row is
        // gone once asked for.
        assertEquals(listOf("c1", "d1", "p1"), shown.map { (it as FulfillmentOptionItem).id })

        // Pick-up as the only option still shows as an option row, although it was not asked for.
        val onlyPickUp = rows(listOf(pickUp), pickUpAsked = false, selected = null)
        assertEquals(listOf("p1"), onlyPickUp.map { (it as FulfillmentOptionItem).id })
    }

    @Test
    fun rowsShowTheSelectionAndPrices() {
        // The selection is a copy with the signature flag set, so the row's signatureSelected must
        // come from the selection.
        val items = rows(listOf(delivery, pickUp), pickUpAsked = true, selected = delivery.copy(signatureOptionSelected = true))
            .filterIsInstance<FulfillmentOptionItem>().associateBy { it.id }
        assertTrue(items.getValue("d1").isSelected)
        assertTrue(items.getValue("d1").signatureSelected)
        assertEquals(false, items.getValue("p1").isSelected)
        // The pick-up option's 0 comes out as no price at all.
        assertEquals(null, items.getValue("p1").price)
        // The address given to the use case shows on the pick-up row.
        assertEquals("2100 Mission St", items.getValue("p1").pharmacyAddress)
        assertTrue(items.getValue("d1").price!!.contains("4.99"))
    }
}
