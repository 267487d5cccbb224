/*
 * Lists the actions the order summary screen can report through the adapter's listener. Objects
 * are events that carry no data, while the data classes carry card parameters or a link and
 * compare by value.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import com.stripe.android.model.CardParams

sealed class OrderSummaryEvent {
    object BackClick : OrderSummaryEvent()
    object PlaceOrderClick : OrderSummaryEvent()
    object ApplyPromoClick : OrderSummaryEvent()
    object RetryClick : OrderSummaryEvent()
    object DismissClick : OrderSummaryEvent()

    /**
     * cardParams is nullable, so handlers must accept a change that carries no parameters.
     */
    data class OnCardValidationChange(val cardParams: CardParams?) : OrderSummaryEvent()
    /**
     * The terms and privacy links may both be null, so openers must check before use.
     */
    data class OnTermsClick(val url: String?) : OrderSummaryEvent()
    data class OnPrivacyClick(val url: String?) : OrderSummaryEvent()
}
