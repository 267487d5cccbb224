/*
 * Cart events: Remove carries nullable item and prescription ids, and ContactSupport carries none.
 */
package com.lanrono.blinkandroid.reverie.cartview

sealed class CartEvent {
    data class Remove(val itemId: String?, val rxOsPrescriptionId: String?) : CartEvent()
    object ContactSupport : CartEvent()
}
