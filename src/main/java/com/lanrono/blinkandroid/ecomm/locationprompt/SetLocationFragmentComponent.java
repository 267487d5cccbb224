/*
 * Component contract whose inject method fills the injectable members of a ZipCodeDialog.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

public interface SetLocationFragmentComponent

    {
    void inject(ZipCodeDialog fragment);
  }
