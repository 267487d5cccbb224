/*
 * Component contract whose inject method fills the injectable members of an MdvUnifyActivity.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

public interface MdvUnifyActivityComponent

    {
    void inject(MdvUnifyActivity activity);
  }
