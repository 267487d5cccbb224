/*
 * Stand-in for com.stripe.android.Stripe (stripe-android 16): the card-token call of a payment
 * service. No payment service can be reached here and its closure (play-services-wallet) is not
 * served, so this stand-in takes no payment: every token request fails.
 */
package com.stripe.android

import android.content.Context
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

class Stripe(context: Context, private val publishableKey: String) {
    fun createCardToken(
        cardParams: CardParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<Token>
    ) {
        callback.onError(IllegalStateException("Card payments are not available"))
    }
}
