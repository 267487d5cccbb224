/*
 * Schema step that adds balance columns to Account and newly-filled and newly-purchased flags to
 * AccountPurchase, then creates the WalletTransaction and Employer tables.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration1 extends BaseMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        // The ALTER statements have no guard, so this step expects a schema without these columns;
        // SQLite rejects adding a column that already exists.
        database.execSQL("ALTER TABLE Account ADD COLUMN currentBalance VARCHAR(255)");
        database.execSQL("ALTER TABLE Account ADD COLUMN availableBalance VARCHAR(255)");
        database.execSQL("ALTER TABLE AccountPurchase ADD COLUMN isNewlyFilled INTEGER");
        database.execSQL("ALTER TABLE AccountPurchase ADD COLUMN isNewlyPurchased INTEGER");

        // IF NOT EXISTS lets both CREATE statements run on a database that already has the tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WalletTransaction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`amount` TEXT, " +
                "`message` TEXT, " +
                "`operation` TEXT, " +
                "`purpose` TEXT, " +
                "`referenceId` TEXT, " +
                "`referenceType` TEXT, " +
                "`createOn` TEXT);" );

        // Employer rows link to an Account through userId; the foreign key takes no action when
        // that account is updated or deleted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Employer`(`id` TEXT, " +
                "`name` TEXT, " +
                "`mainImageUrl` TEXT, " +
                "`mainImageFilePath` TEXT, " +
                " `userId` TEXT, " +
                "PRIMARY KEY(`id`), " +
                "FOREIGN KEY(`userId`) REFERENCES `Account` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                ");" );

    }
}
