/*
 * Stand-in for com.stripe.android.model.CardParams (stripe-android 16): a card's details as entered.
 */
package com.stripe.android.model

data class CardParams(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String? = null
)
