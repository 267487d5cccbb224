/*
 * Creates the four order tables in one pass: AccountOrder, AccountOrderMedication,
 * CardPaymentsRefund and Coupon. IF NOT EXISTS lets a table that is already present be skipped
 * without error.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration5 extends BaseMigration {

   @Override
   public void migrate(SQLiteDatabase database) {
      try {
         // The foreign key names the Account table.
         database.execSQL("CREATE TABLE IF NOT EXISTS `AccountOrder`(`accountOrderId` TEXT, `createdOn` TEXT, `droppedPaymentAmount` TEXT, `medicationsPriceTotal` TEXT, `subtotal` TEXT, `total` TEXT, `walletChargeAmount` TEXT,  `userId` TEXT, PRIMARY KEY(`accountOrderId`), FOREIGN KEY(`userId`) REFERENCES `Account` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );");
         // Keyed by ampId. The accountOrderId column ties a medication to its order but carries no
         // FOREIGN KEY constraint.
         database.execSQL("CREATE TABLE IF NOT EXISTS `AccountOrderMedication`(`ampId` TEXT, `accountOrderId` TEXT, `billingUnit` TEXT, `filledOn` TEXT, `isReplacement` INTEGER, `medId` TEXT, `medNameId` TEXT, `name` TEXT, `price` TEXT, `priceWithCoupons` TEXT, `quantity` REAL, `route` TEXT, `status` TEXT, `status2` TEXT, `strength` TEXT, `strengthUom` TEXT, `type` TEXT, `uncPrice` TEXT, `cancelledOn` TEXT, `dosageForm` TEXT, `dosageShortForm` TEXT, PRIMARY KEY(`ampId`));");
         // Refunds get their own AUTOINCREMENT id and point at their order only through the plain
         // accountOrderId text column.
         database.execSQL("CREATE TABLE IF NOT EXISTS `CardPaymentsRefund`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` TEXT, `brand` TEXT, `last4` TEXT, `type` TEXT, `accountOrderId` TEXT);");
         // A coupon can name an order, an order medication, or both, through the two unconstrained
         // text id columns.
         database.execSQL("CREATE TABLE IF NOT EXISTS `Coupon`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` TEXT, `appliedAmount` TEXT, `description` TEXT, `name` TEXT, `percentage` TEXT, `percentageStr` TEXT, `accountOrderId` TEXT, `accountOrderMedicationId` TEXT);");
      } catch (SQLException e) {
         // Any failure stops the remaining CREATE statements and is rethrown, so the upgrade
         // fails rather than completing without the tables.
         e.printStackTrace();
         throw e;
      }
   }
}
