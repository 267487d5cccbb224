/*
 * Drops the Employer table if it exists. A failing drop is only logged and printed, never
 * rethrown, so the migration still completes without error.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

/**
 * This migration drops the Employer table.
 */

public class Migration11 extends BaseMigration {
  @Override
  public void migrate(SQLiteDatabase database) {
    try {
      database.execSQL("DROP TABLE IF EXISTS `Employer`");
    } catch (SQLException e) {
      Log.d("migration", "drop Employer table failed");
      e.printStackTrace();
    }
  }
}
