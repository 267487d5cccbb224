/*
 * Declares the single callback a component implements to fill in a SignInFragment's injected
 * members.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
