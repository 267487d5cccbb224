/*
 * Unchecked cart error whose message falls back to a generic cart-problem text.
 */
package com.lanrono.blinkandroid.core.reverie.exceptions

class BlinkCartException(
    message: String = "There was a problem with your cart"
) : RuntimeException(message)
