/*
 * Cart screen states; the only one, Error, holds a string resource id.
 */
package com.lanrono.blinkandroid.reverie.cartview

sealed class CartViewState {
    data class Error(val messageRes: Int) : CartViewState()
}
