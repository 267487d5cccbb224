package com.lanrono.blinkandroid.ecomm.locationprompt;

import app.analytics.MdvAnalytics;
import injector.MembersInjector;

/**
 * Direct field assignment for the activity.
 */
public final class MdvUnifyActivityMembersInjector implements MembersInjector<MdvUnifyActivity>

    {
    /**
     * Sets the analytics field, which must stay package-visible.
     */
    public static void injectField(MdvUnifyActivity instance, MdvAnalytics field) {
        instance.analytics = field;
    }

}
