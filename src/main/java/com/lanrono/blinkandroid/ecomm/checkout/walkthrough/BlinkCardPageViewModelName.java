/*
 * Returns a fixed, fully qualified class name string used as the BlinkCardPageViewModel key.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

public final class BlinkCardPageViewModelName

    {
    public static String viewModelName() {

        return "com.lanrono.blinkandroid.ecomm.checkout.walkthrough.BlinkCardPageViewModel";
    }
  }
