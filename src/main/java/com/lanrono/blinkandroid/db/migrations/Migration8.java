/*
 * Creates the ReferralStats table with one row per accountId, holding counts as INTEGER and money
 * amounts as TEXT. A failing CREATE is printed and rethrown, so the migration does not report
 * success.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration8 extends BaseMigration {

   @Override
   public void migrate(SQLiteDatabase database) {
      try {
         database.execSQL("CREATE TABLE IF NOT EXISTS `ReferralStats`(`accountId` TEXT, `newUserCreated` INTEGER, `newUserEmailed` INTEGER, `newUserFilled` INTEGER, `pendingAccountsCreated` INTEGER, `senderIncentiveCouponsAvailable` INTEGER, `senderIncentiveAmountAvailable` TEXT, `newUserEstimatedSavings` TEXT, `senderIncentiveAmountEarned` TEXT, `senderIncentiveAmountPending` TEXT, PRIMARY KEY(`accountId`));");
      } catch (SQLException e) {
         e.printStackTrace();
         throw e;
      }
   }
}
