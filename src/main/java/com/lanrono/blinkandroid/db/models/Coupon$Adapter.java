/*
 * Maps Coupon objects to and from the Coupon table for DBFlow. Writes go through bindToStatement
 * for compiled inserts or through the two ContentValues binders, and reads go through
 * loadFromCursor. The id column ties them together: SQLite assigns it on insert,
 * updateAutoIncrement stores it back on the model, and exists and getPrimaryModelWhere use it to
 * tell a saved row from a new one. Every text field is written as SQL NULL when null and read back
 * as null.
 */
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
 * This is used internally by dbflow to process an {@link com.lanrono.blinkandroid.db.models.Coupon}
 */
public final class Coupon$Adapter extends ModelAdapter<Coupon> {

    @Override
    public Class<Coupon> getModelClass() {
        return Coupon.class;
    }

    @Override
    public String getTableName() {
        return "Coupon";
    }

    @Override
    public final Coupon newInstance() {
        return new Coupon();
    }

    @Override
    public ConditionQueryBuilder<Coupon> getPrimaryModelWhere(Coupon model) {
        // Selects the stored row by its id; a coupon that was never saved has id 0 and matches no
        // row, since AUTOINCREMENT ids start at 1.
        return new ConditionQueryBuilder<Coupon>(Coupon.class,
                            Condition.column("id").is(model.id));
    }

    @Override
    protected final String getInsertStatementQuery() {
        // The id column is left out so SQLite picks it. The column names are upper case here, but
        // SQLite compares identifiers without regard to case, so they match the lower-case names
        // of the creation query. The eight placeholders are filled by bindToStatement in this
        // order.
        return "INSERT INTO `Coupon` (`AMOUNT`, `APPLIEDAMOUNT`, `DESCRIPTION`, `NAME`, `PERCENTAGE`, `PERCENTAGESTR`, `ACCOUNTORDERID`, `ACCOUNTORDERMEDICATIONID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, Coupon model) {
        // Binding indexes start at 1 and follow the column order of the insert query, from amount
        // at 1 through accountOrderMedicationId at 8.
        if (model.amount != null) {
            statement.bindString(1, model.amount);
        } else {
            statement.bindNull(1);
        }
        if (model.appliedAmount != null) {
            statement.bindString(2, model.appliedAmount);
        } else {
            statement.bindNull(2);
        }
        if (model.description != null) {
            statement.bindString(3, model.description);
        } else {
            statement.bindNull(3);
        }
        if (model.name != null) {
            statement.bindString(4, model.name);
        } else {
            statement.bindNull(4);
        }
        if (model.percentage != null) {
            statement.bindString(5, model.percentage);
        } else {
            statement.bindNull(5);
        }
        if (model.percentageStr != null) {
            statement.bindString(6, model.percentageStr);
        } else {
            statement.bindNull(6);
        }
        if (model.accountOrderId != null) {
            statement.bindString(7, model.accountOrderId);
        } else {
            statement.bindNull(7);
        }
        if (model.accountOrderMedicationId != null) {
            statement.bindString(8, model.accountOrderMedicationId);
        } else {
            statement.bindNull(8);
        }
    }

    @Override
    public void bindToContentValues(ContentValues contentValues, Coupon model) {
        // Unlike bindToInsertValues, this set carries id, so it can address an existing row, as an
        // update needs.
        contentValues.put("id", model.id);
        if (model.amount != null) {
            contentValues.put("amount", model.amount);
        } else {
            contentValues.putNull("amount");
        }
        if (model.appliedAmount != null) {
            contentValues.put("appliedAmount", model.appliedAmount);
        } else {
            contentValues.putNull("appliedAmount");
        }
        if (model.description != null) {
            contentValues.put("description", model.description);
        } else {
            contentValues.putNull("description");
        }
        if (model.name != null) {
            contentValues.put("name", model.name);
        } else {
            contentValues.putNull("name");
        }
        if (model.percentage != null) {
            contentValues.put("percentage", model.percentage);
        } else {
            contentValues.putNull("percentage");
        }
        if (model.percentageStr != null) {
            contentValues.put("percentageStr", model.percentageStr);
        } else {
            contentValues.putNull("percentageStr");
        }
        if (model.accountOrderId != null) {
            contentValues.put("accountOrderId", model.accountOrderId);
        } else {
            contentValues.putNull("accountOrderId");
        }
        if (model.accountOrderMedicationId != null) {
            contentValues.put("accountOrderMedicationId", model.accountOrderMedicationId);
        } else {
            contentValues.putNull("accountOrderMedicationId");
        }
    }

    @Override
    public void bindToInsertValues(ContentValues contentValues, Coupon model) {
        // The same fields as bindToContentValues minus id, leaving the key for SQLite to assign on
        // insert.
        if (model.amount != null) {
            contentValues.put("amount", model.amount);
        } else {
            contentValues.putNull("amount");
        }
        if (model.appliedAmount != null) {
            contentValues.put("appliedAmount", model.appliedAmount);
        } else {
            contentValues.putNull("appliedAmount");
        }
        if (model.description != null) {
            contentValues.put("description", model.description);
        } else {
            contentValues.putNull("description");
        }
        if (model.name != null) {
            contentValues.put("name", model.name);
        } else {
            contentValues.putNull("name");
        }
        if (model.percentage != null) {
            contentValues.put("percentage", model.percentage);
        } else {
            contentValues.putNull("percentage");
        }
        if (model.percentageStr != null) {
            contentValues.put("percentageStr", model.percentageStr);
        } else {
            contentValues.putNull("percentageStr");
        }
        if (model.accountOrderId != null) {
            contentValues.put("accountOrderId", model.accountOrderId);
        } else {
            contentValues.putNull("accountOrderId");
        }
        if (model.accountOrderMedicationId != null) {
            contentValues.put("accountOrderMedicationId", model.accountOrderMedicationId);
        } else {
            contentValues.putNull("accountOrderMedicationId");
        }
    }

    @Override
    public boolean exists(Coupon model) {
        // A positive id means the coupon was inserted and got its key back; the default 0 marks a
        // coupon that was never saved, for example one just built from a CouponResponse.
        return model.id > 0;
    }

    @Override
    public void loadFromCursor(Cursor cursor, Coupon model) {
        // getColumnIndex returns -1 for a column the cursor does not hold, so a query that selects
        // only some columns leaves the other fields as they were instead of failing.
        int index = cursor.getColumnIndex("id");
        if (index != -1) {
            model.id = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("amount");
        if (index != -1) {
            // Setting null explicitly means a model reused across rows does not keep the previous
            // row's value.
            if (cursor.isNull(index)) {
                model.amount = null;
            } else {
                model.amount = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("appliedAmount");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.appliedAmount = null;
            } else {
                model.appliedAmount = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("description");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.description = null;
            } else {
                model.description = cursor.getString(index);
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
        index = cursor.getColumnIndex("percentage");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.percentage = null;
            } else {
                model.percentage = cursor.getString(index);
            }
        }
        index = cursor.getColumnIndex("percentageStr");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.percentageStr = null;
            } else {
                model.percentageStr = cursor.getString(index);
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
        index = cursor.getColumnIndex("accountOrderMedicationId");
        if (index != -1) {
            if (cursor.isNull(index)) {
                model.accountOrderMedicationId = null;
            } else {
                model.accountOrderMedicationId = cursor.getString(index);
            }
        }
    }

    @Override
    public void updateAutoIncrement(Coupon model, long id) {
        // Receives the key SQLite assigned, so after an insert exists and getPrimaryModelWhere see
        // the saved row.
        model.id = id;
    }

    @Override
    public long getAutoIncrementingId(Coupon model) {
        return model.id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; every other column is
        // nullable TEXT, so amounts and percentages are kept as strings, not numbers.
        return "CREATE TABLE IF NOT EXISTS `Coupon`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` TEXT, `appliedAmount` TEXT, `description` TEXT, `name` TEXT, `percentage` TEXT, `percentageStr` TEXT, `accountOrderId` TEXT, `accountOrderMedicationId` TEXT);";
    }

    @Override
    public ConditionQueryBuilder<Coupon> createPrimaryModelWhere() {
        // The literal ? makes this a template condition whose id is bound on each call, unlike
        // getPrimaryModelWhere, which embeds a specific model's id.
        return new ConditionQueryBuilder<Coupon>(Coupon.class, Condition.column("id").is("?"));
    }
}
