/*
 * Defines five error categories: card, terms, purchase, auto-refill and signature.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

enum class ErrorType {
    CARD_ERROR,
    TERMS_ERROR,
    PURCHASE_ERROR,
    AUTO_REFILL_ERROR,
    SIGNATURE_ERROR
}
