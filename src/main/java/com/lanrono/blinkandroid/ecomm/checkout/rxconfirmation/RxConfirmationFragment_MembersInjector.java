package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation;

/**
 * Sets the injected tracker field of an RxConfirmationFragment.
 **/
public final class RxConfirmationFragment_MembersInjector {
  /**
   * Overwrites the tracker field on every call; the instance must be non-null.
   */
  public static void injectHelper(RxConfirmationFragment instance, RxConfirmationTracker tracker
      ) {
   instance.tracker = tracker;
  }
}
