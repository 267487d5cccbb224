// Stand-in for the chat SDK's message store (renamed vendor SDK, no registry serves it): the
// messages table of the chat's database.
package app.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import database.ChatDatabase;

public class MessageStore {
    private static final String TABLE = "messages";
    private final ChatDatabase database;

    public MessageStore(ChatDatabase database) {
        this.database = database;
    }

    /**
     * Saves a message. One already stored under its event id keeps its text and time and takes
     * the new dialog, sequence and state.
     */
    public synchronized void save(MessageModel message) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("serverSequence", message.serverSequence);
        values.put("dialogId", message.dialogId);
        values.put("status", message.state.ordinal());
        if (db.update(TABLE, values, "eventId = ?", new String[]{message.eventId}) > 0) {
            return;
        }
        values.put("eventId", message.eventId);
        values.put("text", message.text);
        values.put("contentType", message.contentType);
        values.put("type", message.type.ordinal());
        values.put("originatorId", message.originatorId);
        values.put("timeStamp", message.timeStamp);
        values.put("encryptVer", 0);
        db.insert(TABLE, null, values);
    }

    public synchronized void setState(String eventId, MessageModel.MessageState state, int serverSequence) {
        ContentValues values = new ContentValues();
        values.put("status", state.ordinal());
        if (serverSequence >= 0) {
            values.put("serverSequence", serverSequence);
        }
        database.getWritableDatabase().update(TABLE, values, "eventId = ?", new String[]{eventId});
    }

    /** Sets the state of the consumer's messages of a dialog with these sequences. */
    public synchronized void setConsumerState(String dialogId, int[] sequences, MessageModel.MessageState state) {
        ContentValues values = new ContentValues();
        values.put("status", state.ordinal());
        for (int sequence : sequences) {
            database.getWritableDatabase().update(TABLE, values, "dialogId = ? and serverSequence = ? and type = ?",
                    new String[]{dialogId, String.valueOf(sequence), String.valueOf(MessageModel.SenderType.CONSUMER.ordinal())});
        }
    }

    /** Marks the dialog's messages that wait to be sent as failed. */
    public synchronized int markPendingAsError(String dialogId) {
        ContentValues values = new ContentValues();
        values.put("status", MessageModel.MessageState.ERROR.ordinal());
        return database.getWritableDatabase().update(TABLE, values, "dialogId = ? and status = ?",
                new String[]{dialogId, String.valueOf(MessageModel.MessageState.PENDING.ordinal())});
    }

    public synchronized void moveDialog(String fromDialogId, String toDialogId) {
        ContentValues values = new ContentValues();
        values.put("dialogId", toDialogId);
        database.getWritableDatabase().update(TABLE, values, "dialogId = ?", new String[]{fromDialogId});
    }

    /** Takes a message in this state out of the table; null when there is none. */
    public synchronized MessageModel remove(String eventId, MessageModel.MessageState state) {
        String[] args = {eventId, String.valueOf(state.ordinal())};
        List<MessageModel> found = query("eventId = ? and status = ?", args);
        database.getWritableDatabase().delete(TABLE, "eventId = ? and status = ?", args);
        return found.isEmpty() ? null : found.get(0);
    }

    /** All messages, oldest first. */
    public synchronized List<MessageModel> getMessages() {
        return query(null, null);
    }

    public synchronized List<MessageModel> getMessages(String dialogId, MessageModel.SenderType type, MessageModel.MessageState state) {
        return query("dialogId = ? and type = ? and status = ?",
                new String[]{dialogId, String.valueOf(type.ordinal()), String.valueOf(state.ordinal())});
    }

    private List<MessageModel> query(String selection, String[] args) {
        List<MessageModel> messages = new ArrayList<>();
        try (Cursor c = database.getReadableDatabase().query(TABLE, null, selection, args, null, null, "timeStamp, _id")) {
            while (c.moveToNext()) {
                messages.add(new MessageModel(
                        c.getString(c.getColumnIndexOrThrow("eventId")),
                        c.getInt(c.getColumnIndexOrThrow("serverSequence")),
                        c.getString(c.getColumnIndexOrThrow("dialogId")),
                        c.getString(c.getColumnIndexOrThrow("text")),
                        c.getString(c.getColumnIndexOrThrow("contentType")),
                        MessageModel.SenderType.values()[c.getInt(c.getColumnIndexOrThrow("type"))],
                        MessageModel.MessageState.values()[c.getInt(c.getColumnIndexOrThrow("status"))],
                        c.getString(c.getColumnIndexOrThrow("originatorId")),
                        c.getLong(c.getColumnIndexOrThrow("timeStamp"))));
            }
        }
        return messages;
    }
}
