package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

/**
 * This is generated code. Please do not modify
 * <p/>
 * This is used internally by dbflow to process an {@link com.lanrono.blinkandroid.db.models.Employer}
 */
public final class Employer$Adapter extends ModelAdapter<Employer> {

    /**
     *
     * @return
     *      The model class that we are holding DB information for.
     */
    @Override
    public Class<Employer> getModelClass() {
        return Employer.class;
    }

    /**
     *
     * @return
     *      The SQL table name for this class, which is just its name.
     */
    @Override
    public String getTableName() {
        return "Employer";
    }

    /**
     *
     * @return
     *      Returns a new instance of the {@link Employer}
     * class.
     */
    @Override
    public final Employer newInstance() {
        return new Employer();
    }

    /**
     *
     * <p/>
     * Returns a new {@link ConditionQueryBuilder} based on the specified model.
     *
     * @param model The model to get the conditions from.
     * @return {@link ConditionQueryBuilder}
     */
    @Override
    public ConditionQueryBuilder<Employer> getPrimaryModelWhere(Employer model) {
        return new ConditionQueryBuilder<Employer>(Employer.class,
                            Condition.column("id").is(model.id));
    }

    @Override
    protected final String getInsertStatementQuery() {
        // id is included because this table has no auto-increment key; the fifth column is the
        // foreign key taken from the account container.
        return "INSERT INTO `Employer` (`ID`, `NAME`, `MAINIMAGEURL`, `MAINIMAGEFILEPATH`, `userId`) VALUES (?, ?, ?, ?, ?)";
    }

    /**
     * Binds the row to the insertion statement based on the index. Position here starts at 1. NOTE: This should
     * mirror the ordering of {@link #getInsertStatementQuery()}
     *
     * @param statement The statement to insert into
     * @param model     The model to get the data from
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, Employer model) {
        if (model.id != null) {
            statement.bindString(1, model.id);
        } else {
            statement.bindNull(1);
        }
        if (model.name != null) {
            statement.bindString(2, model.name);
        } else {
            statement.bindNull(2);
        }
        if (model.mainImageUrl != null) {
            statement.bindString(3, model.mainImageUrl);
        } else {
            statement.bindNull(3);
        }
        if (model.mainImageFilePath != null) {
            statement.bindString(4, model.mainImageFilePath);
        } else {
            statement.bindNull(4);
        }
        // Null when there is no container or it holds no userId, so an employer can be saved
        // without an account link.
        if (model.account != null && (String) model.account.getValue("userId") != null) {
            statement.bindString(5, (String) model.account.getValue("userId"));
        } else {
            statement.bindNull(5);
        }
    }


    /**
     * Binds the model to the specified content values and binds the <code>id</code> also. This way we can save it or update it.
     *
     * @param contentValues The content values to bind to.
     * @param model         The model to bind
     */
    @Override
    public void bindToContentValues(ContentValues contentValues, Employer model) {
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
        if (model.name != null) {
            contentValues.put("name", model.name);
        } else {
            contentValues.putNull("name");
        }
        if (model.mainImageUrl != null) {
            contentValues.put("mainImageUrl", model.mainImageUrl);
        } else {
            contentValues.putNull("mainImageUrl");
        }
        if (model.mainImageFilePath != null) {
            contentValues.put("mainImageFilePath", model.mainImageFilePath);
        } else {
            contentValues.putNull("mainImageFilePath");
        }
        // Only the userId key is stored; the rest of the Account model in the container is not
        // written to this table.
        if (model.account != null && (String) model.account.getValue("userId") != null) {
            contentValues.put("userId", (String) model.account.getValue("userId"));
        } else {
            contentValues.putNull("userId");
        }
    }

    /**
     * Binds the model to the specified content values for insertion, including the <code>id</code>.
     *
     * @param contentValues The content values to bind to.
     * @param model         The model to bind
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, Employer model) {
        // Unlike the auto-increment case, insert values include id because the caller supplies it.
        if (model.id != null) {
            contentValues.put("id", model.id);
        } else {
            contentValues.putNull("id");
        }
        if (model.name != null) {
            contentValues.put("name", model.name);
        } else {
            contentValues.putNull("name");
        }
        if (model.mainImageUrl != null) {
            contentValues.put("mainImageUrl", model.mainImageUrl);
        } else {
            contentValues.putNull("mainImageUrl");
        }
        if (model.mainImageFilePath != null) {
            contentValues.put("mainImageFilePath", model.mainImageFilePath);
        } else {
            contentValues.putNull("mainImageFilePath");
        }
        if (model.account != null && (String) model.account.getValue("userId") != null) {
            contentValues.put("userId", (String) model.account.getValue("userId"));
        } else {
            contentValues.putNull("userId");
        }
    }

    @Override
    public boolean exists(Employer model) {
        // Existence needs a database query here, since a non-null string id does not prove the row
        // was saved.
        return new Select().from(Employer.class).where(getPrimaryModelWhere(model)).hasData();
    }
    /**
     *
     * <p/>
     * Reads the full row from the cursor.
     *
     * @param cursor The cursor to read from
     * @param model  the model to read the contents into
     */
    @Override
    public void loadFromCursor(Cursor cursor, Employer model) {
        int index = cursor.getColumnIndex("id");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.id = null;
            } else {
                model.id = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("name");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.name = null;
            } else {
                model.name = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("mainImageUrl");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.mainImageUrl = null;
            } else {
                model.mainImageUrl = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("mainImageFilePath");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.mainImageFilePath = null;
            } else {
                model.mainImageFilePath = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("userId");
        if (index != -1) {
            // When userId is SQL NULL, account is left as it was rather than reset to null.
            if (!cursor.isNull(index)) {
                // A new container holding only the key is built on each load; the Account itself
                // is not fetched here.
                model.account = new ForeignKeyContainer<Account>(Account.class);
                model.account.put("userId", cursor.getString(index));
            }
        }
    }

    /**
     *
     * @param model
     *      The model to get the caching id from.
     * @return
     *      The value of the column used to cache the instance.
     */
    @Override
    public Object getCachingId(Employer model) {
        // Cache entries are keyed by the same string id as the primary key, so two employers with
        // the same id share one cached instance.
        return model.id;
    }

    /**
     * Returns the Caching column name here
     *
     * @return the Caching column name
     */
    @Override
    public String getCachingColumnName() {
        return "id";
    }

    /**
     * @param cursor      The cursor to load
     * @param columnIndex The column index of the id to fetch
     * @return The id and loads it from cursor
     */
    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int columnIndex) {
        // Must return the same type as getCachingId, a String, or cache lookups will not match.
        return cursor.getString(columnIndex);
    }

    /**
     *
     * @return
     *      The creation of the {@link Condition} that identifies this object in the DB.
     */
    @Override
    public ConditionQueryBuilder<Employer> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<Employer>(Employer.class, Condition.column("id").is("?"));
    }
    /**
     * This is used internally by dbflow.
     *
     * @return
     *      The compiled creation query so we can create the DB from this object.
     */
    @Override
    public String getCreationQuery() {
        // The referenced table name comes from FlowManager at runtime. NO ACTION means deleting or
        // changing an account leaves this row's userId untouched.
        return String.format("CREATE TABLE IF NOT EXISTS `Employer`(`id` TEXT, `name` TEXT, `mainImageUrl` TEXT, `mainImageFilePath` TEXT,  `userId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Account.class));
    }
}
