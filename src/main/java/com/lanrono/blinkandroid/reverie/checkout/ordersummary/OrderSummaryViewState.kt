/*
 * Models the three states of the order summary list: loaded items, loading, or a typed error.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

sealed class OrderSummaryViewState {
  data class Success(val list: List<OrderSummaryItem>) : OrderSummaryViewState()
  object Loading : OrderSummaryViewState()
  data class Error(val type: ErrorType) : OrderSummaryViewState()
}
