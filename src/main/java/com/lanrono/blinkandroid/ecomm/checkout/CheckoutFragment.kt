/*
 * Names the checkout steps that CheckoutNavigationFlow.navigateTo branches on.
 */
package com.lanrono.blinkandroid.ecomm.checkout

enum class CheckoutFragment {
    CART_CONFLICT,
    RX_CONFIRMATION,
    SHIPPING_ADDRESS,
    PATIENT_PROFILE,
    ORDER_SUMMARY
}
