/*
 * Assigns the given MdvAnalytics to the activity's tracker field, with no checks.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import app.analytics.MdvAnalytics;

public final class MdvUnifyActivityMembersInjector {
    public static void injectField(MdvUnifyActivity instance, MdvAnalytics field) {
        instance.tracker = field;
    }

}
