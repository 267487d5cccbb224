/*
 * Stand-in for com.stripe.android.model.Card (stripe-android 16): the card a token stands for.
 */
package com.stripe.android.model

data class Card(
    val brand: CardBrand = CardBrand.Unknown,
    val last4: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null
)
