package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import analytics.AnalyticsTracker

class OrderConfirmationTracker(
  private val trackingUtils: AnalyticsTracker
) {
  /**
   * The screen name is passed to the tracker through setUserEmail.
   */
  fun trackDeliveryView() {
    trackingUtils.setUserEmail("Order Confirmation Delivery")
  }

  fun trackPickUpView() {
    trackingUtils.setUserEmail("Order Confirmation Pick Up Telehealth")
  }
}
