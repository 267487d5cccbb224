/*
 * Adds the nullable INTEGER columns smsOptIn and medInfoOptIn to the Account table.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration4 extends BaseMigration {
    @Override
    public void migrate(SQLiteDatabase database) {
        // Both ALTER statements share one try, so if the first throws, the second never runs. The
        // exception is logged and not rethrown.
        try {
            database.execSQL("ALTER TABLE Account ADD COLUMN smsOptIn INTEGER");
            database.execSQL("ALTER TABLE Account ADD COLUMN medInfoOptIn INTEGER");
        } catch (SQLException exception) {
            Log.d("migration", "column already exists");
            exception.printStackTrace();
        }

    }
}
