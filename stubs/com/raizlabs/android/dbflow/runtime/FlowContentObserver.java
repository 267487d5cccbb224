// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.runtime;

import android.content.Context;
import android.database.ContentObserver;

/**
 * Observes changes of the database's tables through the content resolver.
 */
public class FlowContentObserver extends ContentObserver {

    public FlowContentObserver() {
        super(null);
    }

    public void unregisterForContentChanges(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
