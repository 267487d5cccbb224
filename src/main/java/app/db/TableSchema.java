/*
 * The contract each table class fulfils: its names, its create statement and a version upgrade
 * hook.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public interface TableSchema {
    String getName();

    String getTableName();

    String getCreateSql();

    void onUpgrade(SQLiteDatabase database, int upgradeFromVersion, int upgradeToVersion);
}
