/*
 * Returns a fixed, fully qualified class name string used for the Mdv view model key.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

public final class MdvViewModelName

    {
    public static String viewModelName() {

        return "com.lanrono.blinkandroid.ecomm.mdv.MdvViewModel";
    }
  }
