package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

/**
 * Implemented by the fragment component so that Hilt_RxLookupFragment.inject can fill
 * RxLookupFragment's fields.
 */
public interface RxLookupFragment_GeneratedInjector {
  void injectRxLookupFragment(RxLookupFragment rxLookupFragment);
}
