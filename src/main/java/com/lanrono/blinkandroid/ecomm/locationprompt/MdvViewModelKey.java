/*
 * Returns MdvViewModelName's name string through Dagger's checkNotNullFromProvides, which throws
 * on null.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import dagger.internal.Preconditions;

public final class MdvViewModelKey {
    public static String viewModelKey() {

        return Preconditions.checkNotNullFromProvides(MdvViewModelName.viewModelName());

    }
}
