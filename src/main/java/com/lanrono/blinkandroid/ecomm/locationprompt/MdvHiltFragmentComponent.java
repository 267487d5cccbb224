/*
 * Component contract whose inject method fills the injectable members of a
 * LocationPromptDialogFragment.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

public interface MdvHiltFragmentComponent

    {
    void inject(LocationPromptDialogFragment fragment);
  }
