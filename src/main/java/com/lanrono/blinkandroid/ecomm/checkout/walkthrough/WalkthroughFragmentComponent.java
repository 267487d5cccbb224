/*
 * Component contract whose inject method fills the injectable members of a WalkthroughFragment.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

public interface WalkthroughFragmentComponent

    {
    void inject(WalkthroughFragment fragment);
  }
