package com.lanrono.blinkandroid.db;

import android.content.Context;

import com.lanrono.blinkandroid.db.models.Account;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public final class BlinkDatabaseHelper {
    private BlinkDatabaseHelper() {
        // cannot instantiate
    }

    /**
     * DBFlow query that returns every Account row, with no filter.
     */
    public static List<Account> findAllAccounts() {
        return new Select()
                .from(Account.class)
                .queryList();
    }

    /**
     * This resets the whole DBFlow database named by BlinkDatabase.NAME, not only account rows.
     */
    public static void deleteExistingData(Context context) {
        FlowManager
                .getDatabase(BlinkDatabase.NAME)
                .reset(context);
    }
}
