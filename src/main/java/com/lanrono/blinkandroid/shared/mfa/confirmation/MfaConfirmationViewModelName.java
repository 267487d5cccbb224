/*
 * Returns the confirmation view model's fully qualified class name as a fixed string.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation;

public final class MfaConfirmationViewModelName {
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModel";
  }
}
