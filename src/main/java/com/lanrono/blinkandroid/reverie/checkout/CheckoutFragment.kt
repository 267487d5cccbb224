/*
 * Lists the checkout steps that the navigation flow routes from when a step completes.
 */
package com.lanrono.blinkandroid.reverie.checkout

enum class CheckoutFragment {
    MEDICAL_FORM,
    DELIVERY,
    DELIVERY_VERIFY,
    FULFILLMENT_OPTIONS,
    ORDER_SUMMARY,
    ORDER_CONFIRMATION,
    SURVEY_FRAGMENT
}
