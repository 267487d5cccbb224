/*
 * Returns SetLocationViewModelName's name string through Dagger's checkNotNullFromProvides, which
 * throws if it is null.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import dagger.internal.Preconditions;

public final class SetLocationViewModelKey {
    public static String viewModelKey() {

        return Preconditions.checkNotNullFromProvides(SetLocationViewModelName.viewModelName());

    }
}
