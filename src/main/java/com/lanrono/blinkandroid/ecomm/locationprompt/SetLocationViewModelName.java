/*
 * Returns a fixed, fully qualified class name string used as the SetLocation view model key.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

public final class SetLocationViewModelName

    {
    public static String viewModelName() {

        return "com.lanrono.blinkandroid.ecomm.mdv.SetLocationViewModel";
    }
  }
