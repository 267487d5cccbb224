/*
 * Lets the generated component inject dependencies into AuthenticationFragment.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

public interface AuthenticationFragment_GeneratedInjector {
  void injectAuthenticationFragment(AuthenticationFragment authenticationFragment);
}
