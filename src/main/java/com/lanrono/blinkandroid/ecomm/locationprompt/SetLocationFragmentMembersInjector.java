/*
 * Assigns the given MdvAnalytics to the ZipCodeDialog's tracker field, with no checks.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import app.analytics.MdvAnalytics;

public final class SetLocationFragmentMembersInjector {
    public static void injectField(ZipCodeDialog instance, MdvAnalytics field) {
        instance.tracker = field;
    }

}
