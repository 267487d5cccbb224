/*
 * Stand-in for com.stripe.exception.AuthenticationException (the early stripe-android client): a
 * key the client refuses.
 */
package com.stripe.exception

class AuthenticationException(message: String?) : Exception(message)
