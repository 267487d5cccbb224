/*
 * Models the rows of the fulfillment list: either an option row carrying display strings and
 * selection flags, or a single placeholder row that reveals hidden pick-up options.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

sealed class FulfillmentOptionsListItem {
  data class FulfillmentOptionItem(
    val id: String,
    val displayName: String,
    val displayText: String?,
    val price: String?,
    val pharmacyAddress: String?,
    val signatureAvailable: Boolean,
    val signatureRequired: Boolean,
    val isSelected: Boolean = false,
    val signatureSelected: Boolean = false,
    val isLast: Boolean = false
  ) : FulfillmentOptionsListItem()

  object PickUpItem : FulfillmentOptionsListItem()

}
