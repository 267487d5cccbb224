/*
 * Callback through which a card reports a BlinkCardAction to its host.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

interface CardActionListener {
    fun onCardAction(action: BlinkCardAction)
}
