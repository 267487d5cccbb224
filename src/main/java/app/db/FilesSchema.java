/*
 * Describes the files table and creates it for databases older than version 4, using the same
 * create statement as new installs. FileLoadStatus lists the stages a file load can be in.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class FilesSchema implements TableSchema {
    @Override
    public String getName() {
        return "FilesTable";
    }

    @Override
    public String getTableName() {
        return "files";
    }

    @Override
    public String getCreateSql() {

        StringBuilder table = new StringBuilder();
        table.append("create table " + getTableName() + "(");
        table.append("_id integer primary key autoincrement,");
        table.append("preview text,");
        table.append("swiftPath text,");
        table.append("fileType text,");
        table.append("localUrl text,");
        table.append("loadStatus integer,");
        table.append("localUrlTimestamp big int,");
        // relatedMessageRowID defaults to -1 when an insert omits it.
        table.append("relatedMessageRowID integer default -1");
        table.append(");");

        return table.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Below version 4 the table does not exist yet, so it is created rather than altered. From
        // version 4 on nothing runs here, so columns added to getCreateSql later would not reach
        // existing tables.
        if (oldVersion < 4) {
            String createSql = getCreateSql();
            boolean isSqlite = database instanceof SQLiteDatabase;
            if (!isSqlite) {
                database.execSQL(createSql);
            } else {
                SQLiteInstrumentation.execSQL(database,createSql);
            }
        }
    }

    public enum FileLoadStatus {
        NOT_STARTED,PROCESSING,REQUESTING_URL,UPLOADING, DOWNLOADING, COMPLETED, FAILED, PREVIEW_ERROR, TOKEN_EXPIRED
    }
}
