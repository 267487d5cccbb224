package com.lanrono.blinkandroid.ecomm.locationprompt;

import provider.Provider;

import keys.KeyUtils;

/**
 * Key derived from the view model name.
 */
public final class MdvViewModelKey implements Provider

    {
    /**
     * Key and name must change together.
     */
    public static String viewModelKey() {

        return KeyUtils.keyFor(MdvViewModelName.viewModelName());

    }
}
