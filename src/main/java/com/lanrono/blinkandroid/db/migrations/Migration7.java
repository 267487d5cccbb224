package com.lanrono.blinkandroid.db.migrations;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public class Migration7 extends BaseMigration {

    @Override
    public void migrate(SQLiteDatabase database) {
        // IF NOT EXISTS already covers an existing table; the catch logs any other SQLException
        // and rethrows it, though its message mentions a column.
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS `AutoPay`(" +
                    "`accountMedicationId` TEXT, " +
                    "`nextPaymentYmd` TEXT, " +
                    "`lastFillYmd` TEXT, " +
                    "`estimatedNextFillYmd` TEXT, " +
                    "`isEnrolled` INTEGER, " +
                    "PRIMARY KEY(`accountMedicationId`));");
        }
        catch (SQLException se) {
            Log.d("migration", "column already exists");
            se.printStackTrace();
            throw se;
        }

    }

}
