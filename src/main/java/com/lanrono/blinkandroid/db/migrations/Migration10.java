/*
 * Drops the AutoPay table when it is present. An SQLException from the drop is logged and
 * swallowed, so migrate returns normally and the upgrade carries on.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

/**
 * This migration drops the AutoPay table.
 */

public class Migration10 extends BaseMigration {
  @Override
  public void migrate(SQLiteDatabase database) {
    try {
      database.execSQL("DROP TABLE IF EXISTS `AutoPay`");
    } catch (SQLException e) {
      Log.d("migration", "drop AutoPay table failed");
      e.printStackTrace();
    }
  }
}
