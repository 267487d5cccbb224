/*
 * Models the order summary screen's states, and Idle is the only one defined.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

sealed class OrderSummaryState {
    object Idle : OrderSummaryState()
}
