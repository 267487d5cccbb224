/*
 * Describes the messages table and its upgrades. Before version 6 the table is renamed aside,
 * recreated, filled from the renamed copy, and the copy is dropped, with the elapsed time logged.
 * At version 6 only the metadata column is added. Each statement uses
 * SQLiteInstrumentation.execSQL when database is an SQLiteDatabase.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import evdedex.logging.Logger;

@Instrumented
public class MessagesSchema implements TableSchema {

    @Override
    public String getName() {
        return "MessagesTable";
    }

    @Override
    public String getTableName() {
        return "messages";
    }

    @Override
    public String getCreateSql() {

        StringBuilder table = new StringBuilder();
        table.append("create table " + getTableName() + "(");
        table.append("_id integer primary key autoincrement,");
        // eventId UNIQUE has no conflict clause, so an insert that repeats an eventId fails rather
        // than being skipped.
        table.append("eventId text UNIQUE,");
        table.append("serverSequence integer,");
        table.append("dialogId text,");
        table.append("text text not null,");
        table.append("contentType text not null,");
        table.append("type integer not null,");
        table.append("status integer not null,");
        table.append("originatorId text,");
        table.append("timeStamp big int not null,");
        table.append("encryptVer integer not null,");
        table.append("metadata text");
        table.append(");");

        return table.toString();
    }

    /**
     * A table before version 6 is rebuilt with the metadata column; one at version 6 gains the
     * column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The else-if matters: a table rebuilt in the first branch already has metadata from
        // getCreateSql, and adding the column again would fail as a duplicate. So oldVersion 5
        // takes only the rebuild, 6 takes only the alter, and 7 or more does nothing.
        if (oldVersion < 6) {
            long startTime = System.currentTimeMillis();
            // 1) Hide the Old Messages table
            final String oldMessagesTableName = "messagesOld";
            // The rename must come before the new table is created, because both use the name
            // messages.
            String copyMessagesToOldMessages = "ALTER TABLE " + getTableName() + " RENAME TO " + oldMessagesTableName;
            boolean isSqlite = database instanceof SQLiteDatabase;
            if (!isSqlite) {
                database.execSQL(copyMessagesToOldMessages);
            } else {
                SQLiteInstrumentation.execSQL(database,copyMessagesToOldMessages);
            }

            // 2) Create new Messages table
            String createMessagesTable = getCreateSql();
            if (!isSqlite) {
                database.execSQL(createMessagesTable);
            } else {
                SQLiteInstrumentation.execSQL(database,createMessagesTable);
            }

            // 3) Copy data from Old Messages table to new Messages table.

            // first, we should adapt column names to Match new Messages table column names
            String copyFromOldMessagesToNewMessageTable = "insert into " + getTableName() + " (" + "eventId, " +
                    "serverSequence, dialogId, text, " +
                    "contentType, type, status, " +
                    "originatorId, timeStamp, encryptVer" + ") select " + "cast(_id as text) , serverSequence, convID, text, " +
                    "contentType, type, status, " + "originatorId, timeStamp, encryptVer" +
                    " from " + oldMessagesTableName;

            // Old _id values become eventId as text; for example, row 42 gets eventId "42".
            // Because _id values are unique, the eventIds stay unique. convID becomes dialogId.
            // metadata is not listed, so migrated rows hold NULL there.
            if (!isSqlite) {
                database.execSQL(copyFromOldMessagesToNewMessageTable);
            } else {
                SQLiteInstrumentation.execSQL(database,copyFromOldMessagesToNewMessageTable);
            }

            // 4) Delete the old messages table.
            String dropOldMessagesTable = "DROP TABLE " + oldMessagesTableName;
            // The old table is dropped only after the copy, since the insert reads from
            // messagesOld.
            if (!isSqlite) {
                database.execSQL(dropOldMessagesTable);
            } else {
                SQLiteInstrumentation.execSQL(database,dropOldMessagesTable);
            }

            long endTime = System.currentTimeMillis();
            // Logs the elapsed milliseconds; a start of 1000 and an end of 1250 logs total time =
            // 250.
            Logger.INSTANCE.debug(getName(), "Finished upgrading Messages table total time = " + (endTime - startTime));
        } else if (oldVersion < 7) {
            String addMetadataColumn = "alter table "+getTableName()+" add metadata text";
            boolean isSqlite = database instanceof SQLiteDatabase;
            if (!isSqlite) {
                database.execSQL(addMetadataColumn);
            } else {
                SQLiteInstrumentation.execSQL(database,addMetadataColumn);
            }
        }
    }
}
