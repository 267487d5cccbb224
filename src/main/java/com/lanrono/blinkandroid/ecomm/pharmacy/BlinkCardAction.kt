/*
 * Actions a card can request: log in, or call a possibly-null number.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

sealed class BlinkCardAction {
    object Login: BlinkCardAction()
    data class Call(val number: String?): BlinkCardAction()
}
