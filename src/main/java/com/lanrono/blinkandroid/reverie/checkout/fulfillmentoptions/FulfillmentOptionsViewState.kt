/*
 * The screen's list items, plus whether the adapter should be notified.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

data class FulfillmentOptionsViewState(val options: List<FulfillmentOptionsListItem>, val shouldNotifyAdapter: Boolean)
