/*
 * Defines two Room migrations for the users table, from schema version 1 to 2 and from 2 to 3;
 * both only add columns, so existing rows keep their data.
 */
package app.db.migration

import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Database migrations for the users table.
 */

val pharmacyAddressMigration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'users' ADD COLUMN  'pharmacy_addr_specialInstructions' TEXT")
    }
}

val verificationMigration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a DEFAULT to add a NOT NULL column to a table that already has rows, so
        // every existing user starts with 0 in each of these three flags.
        database.execSQL("ALTER TABLE 'users' ADD COLUMN 'phoneVerified' INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE 'users' ADD COLUMN 'emailVerified' INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE 'users' ADD COLUMN 'shouldChallengeMfa' INTEGER NOT NULL DEFAULT 0")
    }
}
