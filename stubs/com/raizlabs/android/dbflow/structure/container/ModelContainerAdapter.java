// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

/**
 * The table of one model class, read and written through a ModelContainer instead of the model's
 * fields; the generated Model$Container classes implement it.
 */
public abstract class ModelContainerAdapter<ModelClass> {

    public abstract Class<?> getClassForColumn(String columnName);

    public abstract Class<ModelClass> getModelClass();

    public abstract String getTableName();

    public abstract Object getCachingId(ModelContainer<ModelClass, ?> container);

    public abstract boolean exists(ModelContainer<ModelClass, ?> container);

    public abstract void bindToStatement(SQLiteStatement statement, ModelContainer<ModelClass, ?> container);

    public abstract void bindToContentValues(ContentValues contentValues, ModelContainer<ModelClass, ?> container);

    public abstract void bindToInsertValues(ContentValues contentValues, ModelContainer<ModelClass, ?> container);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<ModelClass, ?> container);

    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelContainer<ModelClass, ?> container);

    public abstract ModelClass toModel(ModelContainer<ModelClass, ?> container);
}
