/*
 * Adds an isDefault INTEGER column to PaymentCard, with no guard against an existing column.
 */
package com.lanrono.blinkandroid.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration2 extends BaseMigration {
    @Override
    public void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE PaymentCard ADD COLUMN isDefault INTEGER");
    }
}
