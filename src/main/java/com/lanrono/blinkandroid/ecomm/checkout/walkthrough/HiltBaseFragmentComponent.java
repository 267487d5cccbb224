/*
 * Component contract whose inject method fills the injectable members of a BlinkCardPageFragment.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

public interface HiltBaseFragmentComponent

    {
    void inject(BlinkCardPageFragment fragment);
  }
