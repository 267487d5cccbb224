/*
 * Builds the fulfillment list view state from raw options and passes it to the given callback.
 * Pick-up options are hidden while a delivery option exists and pick-up is not selected. The
 * remaining options are ordered by sortByType and turned into rows, where a zero price becomes
 * null and the selection and signature flags come from selectedOption. A pick-up row is then
 * appended if pick-up was hidden.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import app.order2.FulfillmentOption
import app.util3.PriceFormatter
import app.pharmacy.FulfillmentOptionType

object FulfillmentOptionsUseCase {
    fun onFulfillmentOptions(
        options: List<FulfillmentOption>,
        isPickUpSelected: Boolean,
        selectedOption: FulfillmentOption?,
        pharmacyAddress: String?,
        isEnabled: Boolean,
        showFulfillmentOptions: (FulfillmentOptionsViewState) -> Unit
    ) {
        val hasDeliveryOptions = options.containsDeliveryOptions()
        val hasPickupOptions = options.containsPickUpOptions()
        val optionsList = options
            .filter {
                // A PICK_UP option is kept only if pick-up is selected or no COURIER/DELIVERY
                // option exists. For example, [PICK_UP, DELIVERY] with isPickUpSelected false
                // yields only the DELIVERY row. isLast is computed over these kept rows.
                it.fulfillmentOptionType !== FulfillmentOptionType.PICK_UP ||
                        isPickUpSelected ||
                        hasDeliveryOptions.not()
            }
            .sortByType()
            .let { shown -> shown.mapIndexed { index, fulfillmentOption ->
                FulfillmentOptionsListItem.FulfillmentOptionItem(
                    id = fulfillmentOption.id,
                    displayName = fulfillmentOption.displayName,
                    displayText = fulfillmentOption.displayText,
                    price = if (fulfillmentOption.price == 0) null else PriceFormatter.formatDollars(fulfillmentOption.price),
                    pharmacyAddress = pharmacyAddress,
                    signatureAvailable = fulfillmentOption.signatureAvailable,
                    signatureRequired = fulfillmentOption.signatureRequired,
                    isSelected = (selectedOption?.id == fulfillmentOption.id),
                    signatureSelected = (
                        selectedOption?.id == fulfillmentOption.id &&
                            selectedOption?.signatureOptionSelected == true
                        ),
                    isLast = (index == shown.size - 1),
                )
            } }
            .toMutableList<FulfillmentOptionsListItem>().also {
                // This fires exactly when the filter above removed PICK_UP options: pick-up
                // exists, is not selected, and delivery exists. The PickUpItem therefore always
                // comes after the row marked isLast.
                if ((isPickUpSelected || hasPickupOptions.not() || hasDeliveryOptions.not()).not()) {
                    it.add(FulfillmentOptionsListItem.PickUpItem)
                }
            }
        showFulfillmentOptions.invoke(FulfillmentOptionsViewState(optionsList, isEnabled))
    }
}
