/*
 * Declares the call the fragment base makes on its generated component to inject itself.
 */
package com.lanrono.blinkandroid.shared.mfa.method;

public interface MfaMethodFragmentComponent {
  void injectFragment(MfaMethodFragment mfaMethodFragment);
}
