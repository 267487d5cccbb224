/*
 * Models the cart display as either empty or holding an item count and price.
 */
package com.lanrono.blinkandroid.reverie.jaldero

sealed class ReverieCartViewState {
    object Empty : ReverieCartViewState()
    data class Filled(val numItems: Int, val price: Double): ReverieCartViewState()
}
