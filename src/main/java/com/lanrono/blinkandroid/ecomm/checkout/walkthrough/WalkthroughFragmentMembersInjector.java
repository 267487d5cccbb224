/*
 * Writes the given WalkthroughTracker straight into the fragment's tracker field, with no null
 * check.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

public final class WalkthroughFragmentMembersInjector {
    public static void injectFragmentField(WalkthroughFragment instance, WalkthroughTracker fragmentField) {
        instance.tracker = fragmentField;
    }

}
