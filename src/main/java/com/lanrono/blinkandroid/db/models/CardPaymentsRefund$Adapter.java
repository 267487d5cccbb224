package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 * <p/>
 * This is used internally by dbflow to process an {@link com.lanrono.blinkandroid.db.models.CardPaymentsRefund}
 */
public final class CardPaymentsRefund$Adapter extends ModelAdapter<CardPaymentsRefund> {

    /**
     *
     * @return
     *      The model class that we are holding DB information for.
     */
    @Override
    public Class<CardPaymentsRefund> getModelClass() {
        return CardPaymentsRefund.class;
    }

    /**
     *
     * @return
     *      The SQL table name for this class, which is just its name.
     */
    @Override
    public String getTableName() {
        return "CardPaymentsRefund";
    }

    /**
     *
     * @return
     *      Returns a new instance of the {@link CardPaymentsRefund}
     * class.
     */
    @Override
    public final CardPaymentsRefund newInstance() {
        return new CardPaymentsRefund();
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
    public ConditionQueryBuilder<CardPaymentsRefund> getPrimaryModelWhere(CardPaymentsRefund model) {
        // Matches on the auto-increment id, so a model not yet inserted (id 0) matches no row.
        return new ConditionQueryBuilder<CardPaymentsRefund>(CardPaymentsRefund.class,
                            Condition.column("id").is(model.id));
    }

    @Override
    protected final String getInsertStatementQuery() {
        // id is left out so SQLite assigns it; the column order here fixes the bind positions 1 to
        // 5 used by bindToStatement.
        return "INSERT INTO `CardPaymentsRefund` (`AMOUNT`, `BRAND`, `LAST4`, `TYPE`, `ACCOUNTORDERID`) VALUES (?, ?, ?, ?, ?)";
    }

    /**
     * Binds the row to the insertion statement based on the index. Position here starts at 1. NOTE: This should
     * mirror the ordering of {@link #getInsertStatementQuery()}
     *
     * @param statement The statement to insert into
     * @param model     The model to get the data from
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, CardPaymentsRefund model) {
        // Each null field is bound as SQL NULL, because bindString does not accept null.
        if (model.amount != null) {
            statement.bindString(1, model.amount);
        } else {
            statement.bindNull(1);
        }
        if (model.brand != null) {
            statement.bindString(2, model.brand);
        } else {
            statement.bindNull(2);
        }
        if (model.last4 != null) {
            statement.bindString(3, model.last4);
        } else {
            statement.bindNull(3);
        }
        if (model.type != null) {
            statement.bindString(4, model.type);
        } else {
            statement.bindNull(4);
        }
        if (model.accountOrderId != null) {
            statement.bindString(5, model.accountOrderId);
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
    public void bindToContentValues(ContentValues contentValues, CardPaymentsRefund model) {
        // id is written even when it is 0, which is why this method serves updates and
        // bindToInsertValues serves inserts.
        contentValues.put("id", model.id);
        if (model.amount != null) {
            contentValues.put("amount", model.amount);
        } else {
            contentValues.putNull("amount");
        }
        if (model.brand != null) {
            contentValues.put("brand", model.brand);
        } else {
            contentValues.putNull("brand");
        }
        if (model.last4 != null) {
            contentValues.put("last4", model.last4);
        } else {
            contentValues.putNull("last4");
        }
        if (model.type != null) {
            contentValues.put("type", model.type);
        } else {
            contentValues.putNull("type");
        }
        if (model.accountOrderId != null) {
            contentValues.put("accountOrderId", model.accountOrderId);
        } else {
            contentValues.putNull("accountOrderId");
        }
    }

    /**
     * Binds the model to the specified content values for insertion, without the <code>id</code>.
     *
     * @param contentValues The content values to bind to.
     * @param model         The model to bind
     */
    @Override
    public void bindToInsertValues(ContentValues contentValues, CardPaymentsRefund model) {
        // Omits id so the AUTOINCREMENT column supplies the value on insert.
        if (model.amount != null) {
            contentValues.put("amount", model.amount);
        } else {
            contentValues.putNull("amount");
        }
        if (model.brand != null) {
            contentValues.put("brand", model.brand);
        } else {
            contentValues.putNull("brand");
        }
        if (model.last4 != null) {
            contentValues.put("last4", model.last4);
        } else {
            contentValues.putNull("last4");
        }
        if (model.type != null) {
            contentValues.put("type", model.type);
        } else {
            contentValues.putNull("type");
        }
        if (model.accountOrderId != null) {
            contentValues.put("accountOrderId", model.accountOrderId);
        } else {
            contentValues.putNull("accountOrderId");
        }
    }

    @Override
    public boolean exists(CardPaymentsRefund model) {
        // Existence is inferred from the id alone with no query: a row counts as saved once id is
        // above 0, as set by updateAutoIncrement.
        return model.id > 0;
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
    public void loadFromCursor(Cursor cursor, CardPaymentsRefund model) {
        // A column missing from the cursor (index -1) leaves the field unchanged, so partial
        // projections keep earlier values.
        int index = cursor.getColumnIndex("id");
        if (index != -1) {
            model.id = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("amount");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.amount = null;
            } else {
                model.amount = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("brand");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.brand = null;
            } else {
                model.brand = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("last4");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.last4 = null;
            } else {
                model.last4 = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("type");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.type = null;
            } else {
                model.type = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("accountOrderId");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.accountOrderId = null;
            } else {
                model.accountOrderId = cursor.getString(index);
            }
        }
    }


    /**
     * Sets the autoincrement id on the model.
     *
     * @param id    The auto-increment column id.
     * @param model The model to update.
     */
    @Override
    public void updateAutoIncrement(CardPaymentsRefund model, long id) {
        // Called after an insert so later saves update this row instead of inserting a duplicate.
        model.id = id;
    }


    /**
     * Returns the autoincrement value for this class.
     *
     * @param model
     * @return <code>id</code>, the autoincrement column.
     */
    @Override
    public long getAutoIncrementingId(CardPaymentsRefund model) {
        return model.id;
    }


    /**
     * Returns the name of the autoincrementing column.
     *
     * @return <code>id</code>, the autoincrementing column.
     */
    @Override
    public String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * This is used internally by dbflow.
     *
     * @return
     *      The compiled creation query so we can create the DB from this object.
     */
    @Override
    public String getCreationQuery() {
        // id is the only key; the other columns have no NOT NULL rule, so every field may be
        // stored as null.
        return "CREATE TABLE IF NOT EXISTS `CardPaymentsRefund`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` TEXT, `brand` TEXT, `last4` TEXT, `type` TEXT, `accountOrderId` TEXT);";
    }

    /**
     *
     * @return
     *      The creation of the {@link Condition} that identifies this object in the DB.
     */
    @Override
    public ConditionQueryBuilder<CardPaymentsRefund> createPrimaryModelWhere() {
        // The "?" placeholder lets the same condition be reused with a bound id.
        return new ConditionQueryBuilder<CardPaymentsRefund>(CardPaymentsRefund.class, Condition.column("id").is("?"));
    }
}
