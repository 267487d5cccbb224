/*
 * Declares the call the fragment base makes on its generated component to inject the fragment.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation;

public interface MfaConfirmationFragmentComponent {
  void injectFragment(MfaConfirmationFragment mfaConfirmationFragment);
}
