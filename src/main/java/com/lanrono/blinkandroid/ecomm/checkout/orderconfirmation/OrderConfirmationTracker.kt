package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import analytics.AnalyticsTracker

class OrderConfirmationTracker(
  private val trackingUtils: AnalyticsTracker
) {
  /**
   * The screen name is passed to the tracker as a screen view.
   */
  fun trackDeliveryView() {
    trackingUtils.trackScreen("Order Confirmation Delivery")
  }

  fun trackPickUpView() {
    trackingUtils.trackScreen("Order Confirmation Pick Up Telehealth")
  }
}
