/*
 * Stores a given CustomTabLauncher in the telehealthConsultationUseCase field of an
 * OrderConfirmationFragment, assigning it directly on that instance.
 */
package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation;

import app.browser.CustomTabLauncher;

/**
 * Sets the injected members of OrderConfirmationFragment.
 */
public final class OrderConfirmationFragment_MembersInjector2 {
  public static void injectViewModelFactory(OrderConfirmationFragment instance,
      CustomTabLauncher viewModelFactory) {
    instance.telehealthConsultationUseCase = viewModelFactory;
  }
}
