// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

/**
 * The table of one model class. The generated Model$Adapter classes supply the SQL, the bindings
 * and the primary-key condition; this class stores, updates and deletes rows with them.
 */
public abstract class ModelAdapter<ModelClass> {

    public abstract Class<ModelClass> getModelClass();

    public abstract String getTableName();

    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, ModelClass model);

    public abstract void bindToContentValues(ContentValues contentValues, ModelClass model);

    public abstract void bindToInsertValues(ContentValues contentValues, ModelClass model);

    public abstract void loadFromCursor(Cursor cursor, ModelClass model);

    public abstract boolean exists(ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract ModelClass newInstance();

    public Object getCachingId(ModelClass model) {
        return null;
    }

    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return null;
    }

    public String getCachingColumnName() {
        return null;
    }

    /** The auto-increment column, or null when the table has none. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public long getAutoIncrementingId(ModelClass model) {
        return 0;
    }

    public void updateAutoIncrement(ModelClass model, long id) {
    }

    private SQLiteDatabase database() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    /** Updates the row when it exists, else inserts it. */
    public void save(ModelClass model) {
        if (exists(model)) {
            update(model);
        } else {
            insert(model);
        }
    }

    public void insert(ModelClass model) {
        SQLiteStatement statement = database().compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(statement, model);
            long id = statement.executeInsert();
            if (getAutoIncrementingColumnName() != null) {
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }

    public void update(ModelClass model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
        database().update(getTableName(), values, where.getQuery(), where.getArgs());
    }

    public void delete(ModelClass model) {
        ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
        database().delete(getTableName(), where.getQuery(), where.getArgs());
    }
}
