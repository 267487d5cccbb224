/*
 * Stand-in for com.stripe.android.Stripe (stripe-android 16): the card-token call of a payment
 * service. No payment service can be reached here and its closure (play-services-wallet) is not
 * served, so this stand-in takes no payment: every token request fails. The early client's form
 * (a key alone, refused when blank; createToken with a TokenCallback) is here too, as the
 * legacy payment screens call it.
 */
package com.stripe.android

import android.content.Context
import com.stripe.android.model.Card
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import com.stripe.exception.AuthenticationException

class Stripe(context: Context?, private val publishableKey: String) {

    @Throws(AuthenticationException::class)
    constructor(publishableKey: String) : this(null, publishableKey) {
        if (publishableKey.isBlank()) {
            throw AuthenticationException("Invalid publishable key")
        }
    }

    fun createCardToken(
        cardParams: CardParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<Token>
    ) {
        callback.onError(IllegalStateException("Card payments are not available"))
    }

    fun createToken(card: Card, callback: TokenCallback) {
        callback.onError(IllegalStateException("Card payments are not available"))
    }
}
