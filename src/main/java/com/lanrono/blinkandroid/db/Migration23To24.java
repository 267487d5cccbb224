package com.lanrono.blinkandroid.db;

import android.arch.persistence.db.SupportSQLiteDatabase;

/**
 * Schema step 23 to 24: AccountV2 loses its isReverie column. SQLite cannot drop a column, so the
 * table is rebuilt with the remaining columns and its rows copied over.
 */
final class Migration23To24 {
    private static final String COLUMNS = "`id`, `dob`, `email`, `firstName`, `lastName`, `gender`, "
            + "`mobileNumber`, `zipCode`, `isPhantom`, `medInfoOptin`, `smsOptIn`, `canPurchase`, "
            + "`disclaimerDisposition`, `hasPatientProfile`";

    private Migration23To24() {
    }

    static void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `AccountV2_new` (`id` TEXT NOT NULL, `dob` TEXT, "
                + "`email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `mobileNumber` TEXT, "
                + "`zipCode` TEXT, `isPhantom` INTEGER NOT NULL, `medInfoOptin` INTEGER NOT NULL, "
                + "`smsOptIn` INTEGER NOT NULL, `canPurchase` INTEGER NOT NULL, "
                + "`disclaimerDisposition` TEXT, `hasPatientProfile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL("INSERT INTO `AccountV2_new` (" + COLUMNS + ") SELECT " + COLUMNS + " FROM `AccountV2`");
        database.execSQL("DROP TABLE `AccountV2`");
        database.execSQL("ALTER TABLE `AccountV2_new` RENAME TO `AccountV2`");
    }
}
