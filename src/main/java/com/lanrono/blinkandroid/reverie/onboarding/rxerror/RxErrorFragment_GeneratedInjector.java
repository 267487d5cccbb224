/*
 * Hilt_RxErrorFragment.inject casts its component to this type to inject the fragment's members.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror;

public interface RxErrorFragment_GeneratedInjector {
  void injectRxErrorFragment(RxErrorFragment rxErrorFragment);
}
