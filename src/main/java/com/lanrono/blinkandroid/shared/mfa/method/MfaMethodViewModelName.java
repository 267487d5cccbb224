/*
 * Returns the method view model's fully qualified class name as a fixed string.
 */
package com.lanrono.blinkandroid.shared.mfa.method;

public final class MfaMethodViewModelName {
  public static String getViewModelClassName() {
    return "com.lanrono.blinkandroid.shared.mfa.method.MfaMethodViewModel";
  }
}
