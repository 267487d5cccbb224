/*
 * Lists the walkthrough pages. Each constant's ordinal is also its pager position.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

enum class WalkthroughPage {
    BLINK_CARD,
    SHOW_CARD,
    PHARMACY
}
