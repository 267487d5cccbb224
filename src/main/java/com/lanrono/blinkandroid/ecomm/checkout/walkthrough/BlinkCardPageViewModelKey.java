package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

import provider.Provider;

import keys.KeyUtils;

/**
 * Exposes the lookup key derived from the view model name.
 */
public final class BlinkCardPageViewModelKey implements Provider

    {
    /**
     * Key is derived from the name string, so both must change together.
     */
    public static String viewModelKey() {

        return KeyUtils.keyFor(BlinkCardPageViewModelName.viewModelName());

    }
}
