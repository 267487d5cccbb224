/*
 * Stand-in for com.stripe.android.model.Token (stripe-android 16): a tokenized card.
 */
package com.stripe.android.model

data class Token(val id: String, val card: Card? = null)
