// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema change, run on the way up to the version its database definition registers it for.
 */
public abstract class BaseMigration {

    public abstract void migrate(SQLiteDatabase database);
}
