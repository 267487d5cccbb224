/*
 * Declares a single no-argument callback, reloadCart, for implementers to supply.
 */
package com.lanrono.blinkandroid.reverie.cartview

interface CartCancelListener {
    fun reloadCart()
}
