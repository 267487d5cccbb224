/*
 * Stand-in for com.stripe.android.exception.APIConnectionException (stripe-android 16): the error
 * a payment request raises when the payment service cannot be reached. The Stripe stand-ins here
 * take no payment (see ../Stripe.kt); the class is named where the app sorts errors.
 */
package com.stripe.android.exception

class APIConnectionException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
