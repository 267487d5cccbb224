/*
 * Describes the users table. Its empty onUpgrade leaves an existing table untouched on any version
 * change, so only freshly created databases get the columns listed in getCreateSql.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public class UsersSchema implements TableSchema {

    @Override
    public String getName() {
        return "UsersTable";
    }

    @Override
    public String getTableName() {
        return "users";
    }

    @Override
    public String getCreateSql() {
        StringBuilder table = new StringBuilder();
        table.append("create table " + getTableName() + "(");
        table.append("_id integer primary key autoincrement,");
        // originatorId is unique and required, so a second insert with the same originatorId
        // fails. firstName, userType and encryptVer are also not null.
        table.append("originatorId text unique not null,");
        table.append("brandId text,");
        table.append("description text,");
        table.append("firstName text not null,");
        table.append("lastName text,");
        table.append("nickname text,");
        table.append("phoneNumber text,");
        table.append("userType integer not null,");
        table.append("requestId big int,");
        table.append("email text,");
        table.append("profileImage text,");
        table.append("encryptVer integer not null,");
        table.append("coverImage text");
        table.append(");");

        return table.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
