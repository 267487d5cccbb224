/*
 * Models the three user events from the fulfillment list: choosing an option by id, toggling
 * signature, or revealing pick-up.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

sealed class FulfillmentOptionsListAction {
  data class FulfillmentOptionClicked(val id: String) : FulfillmentOptionsListAction()
  data class SignatureOptionChecked(val isChecked: Boolean) : FulfillmentOptionsListAction()
  object ShowPickUpOptionsClicked : FulfillmentOptionsListAction()
}
