package com.lanrono.blinkandroid.ecomm.locationprompt;

import app.analytics.MdvAnalytics;
import injector.MembersInjector;

/**
 * Direct field assignment for the set-location fragment.
 */
public final class SetLocationFragmentMembersInjector implements MembersInjector<SetLocationDialogFragment>

    {
    /**
     * Writes the tracker field, which must remain package-visible.
     */
    public static void injectField(SetLocationDialogFragment instance, MdvAnalytics field) {
        instance.tracker = field;
    }

}
