/*
 * Maps WalletTransaction objects to and from rows of the WalletTransaction SQLite table for the
 * DBFlow ModelAdapter contract. Writes go through one of three binders: a prepared INSERT
 * statement, ContentValues that include the id, or ContentValues without it. Reads go through
 * loadFromCursor into an instance made by newInstance. The id column is the auto-increment key:
 * inserts leave it out, updateAutoIncrement writes a supplied id back to the model, and exists and
 * both where builders key off it. Column names must agree across the creation query, the insert
 * query, the WalletTransaction$Table constants and the names read in loadFromCursor.
 */
package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class WalletTransaction$Adapter extends ModelAdapter<WalletTransaction> {

    public Class<WalletTransaction> getModelClass() { return WalletTransaction.class; }

    public String getTableName() { return WalletTransaction$Table.TABLE_NAME; }

    /**
     * The id column is left out so SQLite's AUTOINCREMENT assigns it. The column names are upper
     * case here, but SQLite matches identifiers without regard to case, so they reach the
     * lower-case columns made by getCreationQuery.
     */
    protected final String getInsertStatementQuery() {
        return  "INSERT INTO `WalletTransaction` (`AMOUNT`, `MESSAGE`, `OPERATION`, `PURPOSE`, `REFERENCEID`, `REFERENCETYPE`, `CREATEON`) VALUES (?, ?, ?, ?, ?, ?, ?)"
        ;
    }

    /**
     * Binds placeholders 1 to 7 in the exact column order of getInsertStatementQuery; reordering
     * one side without the other writes values into the wrong columns. A null field binds SQL NULL
     * rather than being skipped, so each of the seven indexes gets a fresh value for every model.
     */
    public void bindToStatement(SQLiteStatement statement, WalletTransaction model) {
        if (model.amount != null) { statement.bindString(1, (String) model.amount); } else { statement.bindNull(1);  }
        if (model.message != null) { statement.bindString(2, (String) model.message); } else { statement.bindNull(2);  }
        if (model.operation != null) { statement.bindString(3, (String) model.operation); } else { statement.bindNull(3);  }
        if (model.purpose != null) { statement.bindString(4, (String) model.purpose); } else { statement.bindNull(4);  }
        if (model.referenceId != null) { statement.bindString(5, (String) model.referenceId); } else { statement.bindNull(5);  }
        if (model.referenceType != null) { statement.bindString(6, (String) model.referenceType); } else { statement.bindNull(6);  }
        if (model.createOn != null) { statement.bindString(7, (String) model.createOn); } else { statement.bindNull(7);  }
    }

    /**
     * Fills all eight columns including id, keyed by the WalletTransaction$Table names; a null
     * field is put as an explicit null so the column is cleared rather than left out of the
     * values.
     */
    public void bindToContentValues(ContentValues contentValues, WalletTransaction model) {
        contentValues.put(WalletTransaction$Table.ID, model.id);
        if (model.amount != null) { contentValues.put(WalletTransaction$Table.AMOUNT, (String) model.amount); } else { contentValues.putNull(WalletTransaction$Table.AMOUNT); }
        if (model.message != null) { contentValues.put(WalletTransaction$Table.MESSAGE, (String) model.message); } else { contentValues.putNull(WalletTransaction$Table.MESSAGE); }
        if (model.operation != null) { contentValues.put(WalletTransaction$Table.OPERATION, (String) model.operation); } else { contentValues.putNull(WalletTransaction$Table.OPERATION); }
        if (model.purpose != null) { contentValues.put(WalletTransaction$Table.PURPOSE, (String) model.purpose); } else { contentValues.putNull(WalletTransaction$Table.PURPOSE); }
        if (model.referenceId != null) { contentValues.put(WalletTransaction$Table.REFERENCEID, (String) model.referenceId); } else { contentValues.putNull(WalletTransaction$Table.REFERENCEID); }
        if (model.referenceType != null) { contentValues.put(WalletTransaction$Table.REFERENCETYPE, (String) model.referenceType); } else { contentValues.putNull(WalletTransaction$Table.REFERENCETYPE); }
        if (model.createOn != null) { contentValues.put(WalletTransaction$Table.CREATEON, (String) model.createOn); } else { contentValues.putNull(WalletTransaction$Table.CREATEON); }
    }

    /**
     * Same as bindToContentValues but without id, so inserting these values lets SQLite choose the
     * key.
     */
    public void bindToInsertValues(ContentValues contentValues, WalletTransaction model) {
        if (model.amount != null) { contentValues.put(WalletTransaction$Table.AMOUNT, (String) model.amount); } else { contentValues.putNull(WalletTransaction$Table.AMOUNT); }
        if (model.message != null) { contentValues.put(WalletTransaction$Table.MESSAGE, (String) model.message); } else { contentValues.putNull(WalletTransaction$Table.MESSAGE); }
        if (model.operation != null) { contentValues.put(WalletTransaction$Table.OPERATION, (String) model.operation); } else { contentValues.putNull(WalletTransaction$Table.OPERATION); }
        if (model.purpose != null) { contentValues.put(WalletTransaction$Table.PURPOSE, (String) model.purpose); } else { contentValues.putNull(WalletTransaction$Table.PURPOSE); }
        if (model.referenceId != null) { contentValues.put(WalletTransaction$Table.REFERENCEID, (String) model.referenceId); } else { contentValues.putNull(WalletTransaction$Table.REFERENCEID); }
        if (model.referenceType != null) { contentValues.put(WalletTransaction$Table.REFERENCETYPE, (String) model.referenceType); } else { contentValues.putNull(WalletTransaction$Table.REFERENCETYPE); }
        if (model.createOn != null) { contentValues.put(WalletTransaction$Table.CREATEON, (String) model.createOn); } else { contentValues.putNull(WalletTransaction$Table.CREATEON); }
    }

    /**
     * A model counts as stored only once it has a positive id. A fresh instance holds the long
     * default 0, so it reads as absent until updateAutoIncrement sets the key; SQLite
     * AUTOINCREMENT keys start at 1.
     */
    public boolean exists(WalletTransaction model) {
        return model.id > 0;
    }

    /**
     * Copies each column present in the cursor into the model. getColumnIndex returns -1 for a
     * column not in the result, and that field is then left as it was, so a cursor with just id
     * and amount sets those two fields and keeps the other six.
     */
    public void loadFromCursor(Cursor cursor, WalletTransaction model) {
        int indexid = cursor.getColumnIndex("id");
        if(indexid != -1) {
            model.id = (long) cursor.getLong(indexid);
        }
        int indexamount = cursor.getColumnIndex("amount");
        if(indexamount != -1) {
            if(cursor.isNull(indexamount)) {
                model.amount = null;
            } else {
                model.amount = cursor.getString(indexamount);
            }
        }
        int indexmessage = cursor.getColumnIndex("message");
        if(indexmessage != -1) {
            if(cursor.isNull(indexmessage)) {
                model.message = null;
            } else {
                model.message = cursor.getString(indexmessage);
            }
        }
        int indexoperation = cursor.getColumnIndex("operation");
        if(indexoperation != -1) {
            if(cursor.isNull(indexoperation)) {
                model.operation = null;
            } else {
                model.operation = cursor.getString(indexoperation);
            }
        }
        int indexpurpose = cursor.getColumnIndex("purpose");
        if(indexpurpose != -1) {
            if(cursor.isNull(indexpurpose)) {
                model.purpose = null;
            } else {
                model.purpose = cursor.getString(indexpurpose);
            }
        }
        int indexreferenceId = cursor.getColumnIndex("referenceId");
        if(indexreferenceId != -1) {
            if(cursor.isNull(indexreferenceId)) {
                model.referenceId = null;
            } else {
                model.referenceId = cursor.getString(indexreferenceId);
            }
        }
        int indexreferenceType = cursor.getColumnIndex("referenceType");
        if(indexreferenceType != -1) {
            if(cursor.isNull(indexreferenceType)) {
                model.referenceType = null;
            } else {
                model.referenceType = cursor.getString(indexreferenceType);
            }
        }
        int indexcreateOn = cursor.getColumnIndex("createOn");
        if(indexcreateOn != -1) {
            if(cursor.isNull(indexcreateOn)) {
                model.createOn = null;
            } else {
                model.createOn = cursor.getString(indexcreateOn);
            }
        }
    }

    /**
     * Stores the supplied id on the model; after this, exists returns true whenever that id is
     * above 0.
     */
    public void updateAutoIncrement(WalletTransaction model, long id) {
        model.id = (long) id;
    }

    public long getAutoIncrementingId(WalletTransaction model) {
        return model.id;
    }

    public String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Builds the condition id = model.id, which singles out this model's row.
     */
    public ConditionQueryBuilder<WalletTransaction> getPrimaryModelWhere(WalletTransaction model) {
        return new ConditionQueryBuilder<WalletTransaction>(WalletTransaction.class,
                Condition.column("id").is(model.id)
        );
    }

    /**
     * Same condition, but with the literal "?" as the value instead of an id taken from a model.
     */
    public ConditionQueryBuilder<WalletTransaction> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<WalletTransaction>(WalletTransaction.class,
                    Condition.column("id").is("?")
        );
    }

    /**
     * IF NOT EXISTS keeps this from failing when the table is already there. Every field is stored
     * as TEXT, amount and createOn included, matching the String fields read back in
     * loadFromCursor.
     */
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `WalletTransaction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` TEXT, `message` TEXT, `operation` TEXT, `purpose` TEXT, `referenceId` TEXT, `referenceType` TEXT, `createOn` TEXT);";
    }

    /**
     * Supplies the empty instance that loadFromCursor fills; its id starts at 0.
     */
    public final WalletTransaction newInstance() {
        return new WalletTransaction();
    }
}
