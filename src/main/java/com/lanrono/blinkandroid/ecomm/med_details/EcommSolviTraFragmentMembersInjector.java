/*
 * Static helpers that each write one dependency straight into the matching field of a given
 * fragment instance, so the fields are filled after creation rather than through a constructor.
 * These assignments compile only while those fields stay visible within this package.
 */
package com.lanrono.blinkandroid.ecomm.med_details;

import com.lanrono.blinkandroid.ecomm.CheckoutFlow;
import com.lanrono.blinkandroid.ecomm.EcommNavigator;

import app.browser.CustomTabLauncher;

public final class EcommSolviTraFragmentMembersInjector {
  public static void injectCheckoutUseCase(EcommSolviTraFragment instance,
      CheckoutFlow checkoutUseCase) {
    instance.checkoutUseCase = checkoutUseCase;
  }

  public static void injectNavigator(EcommSolviTraFragment instance, EcommNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTelehealthConsultationUseCase(EcommSolviTraFragment instance,
      CustomTabLauncher telehealthConsultationUseCase) {
    instance.telehealthConsultationUseCase = telehealthConsultationUseCase;
  }

  /**
   * The tracker field takes a SolviTraTracker.
   */
  public static void injectTracker(EcommSolviTraFragment instance, SolviTraTracker tracker) {
    instance.tracker = tracker;
  }
}
