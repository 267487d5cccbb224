/*
 * Stand-in for com.stripe.android.exception.CardException (stripe-android 16): the error a payment
 * request raises when the card is declined. The Stripe stand-ins here take no payment (see
 * ../Stripe.kt); the class is named where the app sorts errors.
 */
package com.stripe.android.exception

class CardException(message: String? = null) : Exception(message)
