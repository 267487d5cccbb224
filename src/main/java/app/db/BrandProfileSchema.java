/*
 * Defines the brandProfile table through its create statement. Its onUpgrade is empty, so an
 * existing table is left unchanged on any version change.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public class BrandProfileSchema implements TableSchema {

    @Override
    public String getName() {
        return "BrandProfileTable";
    }

    @Override
    public String getTableName() {
        return "brandProfile";
    }

    @Override
    public String getCreateSql() {
        // name and brandId are required. isSaved is an integer column, and the other fields are
        // nullable text.
        StringBuilder table = new StringBuilder();
        table.append("create table "+getTableName()+"(");
        table.append("_id integer primary key autoincrement,");
        table.append("bio text,");
        table.append("name text not null,");
        table.append("brandId text not null,");
        table.append("skill text,");
        table.append("logoImage text,");
        table.append("isSaved integer,");
        table.append("coverImage text");
        table.append(");");

        return table.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
