package com.lanrono.blinkandroid.ecomm.locationprompt;

import provider.Provider;

import keys.KeyUtils;

/**
 * Key derived from the set-location view model name.
 */
public final class SetLocationViewModelKey implements Provider

    {
    /**
     * Changing the name string changes the key.
     */
    public static String viewModelKey() {

        return KeyUtils.keyFor(SetLocationViewModelName.viewModelName());

    }
}
