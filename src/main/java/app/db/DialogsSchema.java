/*
 * Describes the dialogs table, with one row per dialog linked to its conversation by
 * conversation_id. ConversationsSchema also runs this create statement during the move from before
 * version 6. Its own onUpgrade only logs.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import evdedex.logging.Logger;

public class DialogsSchema implements TableSchema {


    @Override
    public String getName() {
        return "DialogsTable";
    }

    @Override
    public String getTableName() {
        return "dialogs";
    }

    @Override
    public String getCreateSql() {

        StringBuilder table = new StringBuilder();
        table.append("create table " + getTableName() + "(");
        table.append("_id" + " integer primary key autoincrement,");
        // As with conversations, the table-level UNIQUE on dialog_id with ON CONFLICT IGNORE drops
        // a repeated dialog_id without raising an error.
        table.append("dialog_id" + " text unique,");
        table.append("conversation_id" + " text,");
        table.append("dialog_type" + " text,");
        table.append("channel_type" + " text,");
        table.append("brand_id" + " text,");
        table.append("target_id" + " text,");
        table.append("assigned_agent_id" + " text,");
        table.append("unread_msg_count" + " integer default -1,");
        table.append("start_timestamp" + " big int not null,");
        table.append("request_id" + " big int,");
        table.append("ttr_type" + " integer,");
        table.append("last_server_sequence" + " integer default -1,");
        table.append("csat_status" + " long default -1,");
        table.append("end_timestamp" + " long default -1,");
        table.append("close_reason" + " integer default -1,");
        table.append("concurrent_requests_counter" + " integer default 0,");
        table.append("state" + " integer, UNIQUE ( dialog_id) ON CONFLICT IGNORE");
        table.append(");");

        return table.toString();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // This only logs, and only when the target version is exactly 6. It creates and alters
        // nothing, so a later version bump leaves the table unchanged here.
        if (newVersion == 6) {
            Logger.INSTANCE.info("DialogsTable", "It's the version of this table's arrival");
        }
    }
}
