/*
 * Holds the fully qualified rx confirmation view model class name as a fixed string.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation;

public final class RxConfirmationViewModelName {
  public static String viewModelClassName() {
    return "com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationViewModel";
  }
}
