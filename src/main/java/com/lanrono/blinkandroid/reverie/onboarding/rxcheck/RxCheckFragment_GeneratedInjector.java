/*
 * Hilt_RxCheckFragment.inject casts its component to this type to inject the fragment's members.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck;

public interface RxCheckFragment_GeneratedInjector {
  void injectRxCheckFragment(RxCheckFragment rxCheckFragment);
}
