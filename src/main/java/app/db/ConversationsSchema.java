/*
 * Describes the conversations table and migrates databases older than version 6. onUpgrade first
 * renames the current table aside and recreates it from getCreateSql. It then copies the rows
 * across under new column names, builds the dialogs table from DialogsSchema's create statement,
 * gives each old conversation one main dialog, and finally drops the renamed copy. Each statement
 * goes through SQLiteInstrumentation.execSQL when database is an SQLiteDatabase, and through
 * execSQL directly otherwise.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import evdedex.logging.Logger;

@Instrumented
public class ConversationsSchema implements TableSchema {

    @Override
    public String getName() {
        return "ConversationsTable";
    }

    @Override
    public String getTableName() {
        return "conversations";
    }

    @Override
    public String getCreateSql() {
        // The table-level UNIQUE on conversation_id with ON CONFLICT IGNORE makes an insert that
        // repeats an existing conversation_id skip silently instead of failing. The copy in
        // onUpgrade therefore keeps one row per id.
        StringBuilder table = new StringBuilder();
        table.append("create table " + getTableName() + "(");
        table.append("_id integer primary key autoincrement,");
        table.append("conversation_id text unique,");
        table.append("brand_id text,");
        table.append("target_id text,");
        // The defaults of -1 (and 0 for the counter) fill only columns that an insert leaves out.
        // The migration names all of these columns, so a NULL copied from the old table stays
        // NULL.
        table.append("unread_msg_count integer default -1,");
        table.append("start_timestamp big int not null,");
        table.append("request_id big int,");
        table.append("ttr_type integer,");
        table.append("csat_status long default -1,");
        table.append("end_timestamp long default -1,");
        table.append("close_reason integer default -1,");
        table.append("concurrent_requests_counter integer default 0,");
        table.append("state integer, UNIQUE ( conversation_id) ON CONFLICT IGNORE");
        table.append(");");

        return table.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // For oldVersion 5 or lower every step below runs. For 6 or more nothing happens, so this
        // method does no work for later version bumps.
        if (oldVersion < 6) {
            Logger.INSTANCE.debug("ConversationsTable", "**** Migrating from old DB version ("
                    + oldVersion + ") to new DB version (" + newVersion + ") ****");
            // 1) alter the existing conversation table to a temporary backup table
            final String oldConversationsTableName = "conversationsOld";
            // The rename must come first because the new table reuses the name conversations.
            // Creating it before the rename would fail because the table already exists.
            String conversationsToOldConversations = "ALTER TABLE " + getTableName() + " RENAME TO " + oldConversationsTableName;
            if (!(database instanceof SQLiteDatabase)) {
                database.execSQL(conversationsToOldConversations);
            } else {
                SQLiteInstrumentation.execSQL(database, conversationsToOldConversations);
            }

            // 2) create the new conversations table
            String createConversationsTable = getCreateSql();
            if (!(database instanceof SQLiteDatabase)) {
                database.execSQL(createConversationsTable);
            } else {
                SQLiteInstrumentation.execSQL(database, createConversationsTable);
            }

            // 3) copy from old conversations column names  into new conversation columns names
            String copyFromOldConversationToMainDialog = "insert into " + getTableName() + " (" + "conversation_id, brand_id, target_id, " +
                    "unread_msg_count, start_timestamp, end_timestamp, request_id, " +
                    "ttr_type, csat_status, close_reason, concurrent_requests_counter, " +
                    "state) select " + "conversationId, brandId, targetId, " + "unread_msg, start_time, close_time, request_id, " +
                    "ttr_type, showed_csat, close_reason, updating_in_progress_semaphore, " +
                    "state from " + oldConversationsTableName;
            // The column lists pair by position: conversationId becomes conversation_id,
            // unread_msg becomes unread_msg_count, start_time and close_time become
            // start_timestamp and end_timestamp, showed_csat becomes csat_status, and
            // updating_in_progress_semaphore becomes concurrent_requests_counter. assignedAgentId
            // and last_server_sequence are not carried into this table.
            if (!(database instanceof SQLiteDatabase)) {
                database.execSQL(copyFromOldConversationToMainDialog);
            } else {
                SQLiteInstrumentation.execSQL(database, copyFromOldConversationToMainDialog);
            }

            // 4) Create a dialogs table
            String createDialogsTable = new DialogsSchema().getCreateSql() ;
            // Only the dialogs' create statement is borrowed here. DialogsSchema.onUpgrade builds
            // no table itself, so this is where the dialogs table first appears in an upgraded
            // database.
            if (!(database instanceof SQLiteDatabase)) {
                database.execSQL(createDialogsTable);
            } else {
                SQLiteInstrumentation.execSQL(database, createDialogsTable);
            }

            // 5) fill the dialogs table with old conversation data, as the main dialog of each conversation
            String copyFromOldConversationToNewDialogsTable = "insert into " + "dialogs"
                    + " (" +  "conversation_id" + ", " +
                    "dialog_id" + ", "
                    + "dialog_type" + ", "
                    + "channel_type" + ", "
                    + "brand_id" + ", "
                    + "target_id" + ", "
                    + "assigned_agent_id" + ", "
                    + "last_server_sequence" + ", "
                    + "unread_msg_count" + ", "
                    + "start_timestamp" + ", "
                    + "end_timestamp" + ", "
                    + "request_id" + ", "
                    + "ttr_type" + ", "
                    + "csat_status" + ", "
                    + "close_reason" + ", "
                    + "state" + ", "
                    + "concurrent_requests_counter" + ")" + " select "
                    + "conversationId, conversationId, 'MAIN' as dialog_type, 'MESSAGING' as channel_type" + ", "
                    + "brandId, targetId, assignedAgentId, last_server_sequence, unread_msg" + ", "
                    + "start_time, close_time, request_id, ttr_type, showed_csat, close_reason, "
                    + "state, updating_in_progress_semaphore from " + oldConversationsTableName;

            // Each old conversation yields one dialog whose dialog_id equals its conversation id,
            // with dialog_type 'MAIN' and channel_type 'MESSAGING'. For example, an old row with
            // conversationId c1 becomes conversation c1 and dialog c1. This is the only place
            // where assignedAgentId and last_server_sequence survive the migration.
            if (database instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL(database, copyFromOldConversationToNewDialogsTable);
            } else {
                database.execSQL(copyFromOldConversationToNewDialogsTable);
            }

            // 6) clean up - drop the old conversations table
            String dropOldConversationsTable = "DROP TABLE " + oldConversationsTableName;
            // The drop comes last because both copies above read from conversationsOld.
            if (!(database instanceof SQLiteDatabase)) {
                database.execSQL(dropOldConversationsTable);
            } else {
                SQLiteInstrumentation.execSQL(database, dropOldConversationsTable);
            }
        }
    }

}
