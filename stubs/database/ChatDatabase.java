// Stand-in for the chat SDK's database (renamed vendor SDK, no registry serves it): the chat's
// SQLite file with the tables of the SDK's schemas.
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.BrandProfileSchema;
import app.db.ConversationsSchema;
import app.db.DialogsSchema;
import app.db.FilesSchema;
import app.db.MessagesSchema;
import app.db.TableSchema;
import app.db.UsersSchema;

public class ChatDatabase extends SQLiteOpenHelper {
    public static final String NAME = "evdedex_chat.db";
    private static final int VERSION = 7;
    private static final TableSchema[] TABLES = {new ConversationsSchema(), new DialogsSchema(),
            new MessagesSchema(), new UsersSchema(), new FilesSchema(), new BrandProfileSchema()};

    public ChatDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableSchema table : TABLES) {
            db.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (TableSchema table : TABLES) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /** Empties every table, e.g. on logout. */
    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        for (TableSchema table : TABLES) {
            db.delete(table.getTableName(), null, null);
        }
    }
}
