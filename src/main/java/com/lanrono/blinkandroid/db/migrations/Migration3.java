/*
 * Adds disclaimerDisposition to Account. Any SQLException from the ALTER, including the one for an
 * existing column, is logged and swallowed, so the step completes either way.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration3 extends BaseMigration {

    @Override
    public void migrate(SQLiteDatabase database) {

        try {
            database.execSQL("ALTER TABLE Account ADD COLUMN disclaimerDisposition VARCHAR(255)");
        }
        catch (SQLException se) {
            //if the column is already there, no need to add it, return
            Log.d("migration", "column already exists");
            se.printStackTrace();
        }
    }

}
