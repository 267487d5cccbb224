package com.lanrono.blinkandroid.ecomm.checkout.miralor;

/**
 * Injects the members of MiraLorFragment.
 */
public interface MiraLorFragmentComponent {
  /**
   * Sets the injected fields of the given fragment.
   */
  void injectFragment(MiraLorFragment fragment);
}
