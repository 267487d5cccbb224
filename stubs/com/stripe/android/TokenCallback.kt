/*
 * Stand-in for com.stripe.android.TokenCallback (the early stripe-android client): the result of a
 * card-token request, as the legacy payment screens extend it.
 */
package com.stripe.android

import com.stripe.android.model.Token

abstract class TokenCallback {
    abstract fun onError(error: Exception)
    abstract fun onSuccess(token: Token)
}
