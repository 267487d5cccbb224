/*
 * Returns the name from BlinkCardPageViewModelName through Dagger's checkNotNullFromProvides,
 * which throws if the name is null.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

import dagger.internal.Preconditions;

public final class BlinkCardPageViewModelKey {
    public static String viewModelKey() {

        return Preconditions.checkNotNullFromProvides(BlinkCardPageViewModelName.viewModelName());

    }
}
