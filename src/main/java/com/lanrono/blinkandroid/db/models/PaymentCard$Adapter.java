/*
 * Maps PaymentCard objects to and from rows of the PaymentCard SQLite table under DBFlow's
 * ModelAdapter contract. Writes go through bindToStatement, which fills the positional insert
 * statement, or through the two ContentValues binders, which fill identical column maps. Reads go
 * through loadFromCursor. Date and Boolean fields pass through the type converters registered with
 * FlowManager on the way in and out. The account link is stored only as its userId string. Row
 * identity for exists, caching and primary-key conditions is the id column.
 */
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

import java.util.Date;

public final class PaymentCard$Adapter extends ModelAdapter<PaymentCard> {

  @Override
  public Class<PaymentCard> getModelClass() {
    return PaymentCard.class;
  }

  @Override
  public String getTableName() {
    return "PaymentCard";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Columns are listed in the same order as the index_id values in bindToStatement, so
    // placeholder n receives index n-1; reordering either side shifts values into the wrong
    // columns. SQLite column names are case-insensitive, so these upper-case names match the
    // lower-case ones in the table definition.
    return "INSERT INTO `PaymentCard` (`ID`, `BRAND`, `EXPIRATIONMONTH`, `EXPIRATIONYEAR`, `LASTFOUR`, `UPDATED`, `ISDEFAULT`, `userId`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
	}

  @Override
  public void bindToStatement(SQLiteStatement statement, PaymentCard model) {
    // SQLite bind positions start at 1, so each field binds at 1 + index_id; for example lastFour,
    // with index_id 4, fills the fifth placeholder, LASTFOUR.
    int index_id = 0;
    if (model.id != null) {
      statement.bindString(1 + index_id, model.id);
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 1;
    if (model.brand != null) {
      statement.bindString(1 + index_id, model.brand);
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 2;
    if (model.expirationMonth != null) {
      statement.bindString(1 + index_id, model.expirationMonth);
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 3;
    if (model.expirationYear != null) {
      statement.bindString(1 + index_id, model.expirationYear);
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 4;
    if (model.lastFour != null) {
      statement.bindString(1 + index_id, model.lastFour);
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 5;
    // The registered Date converter turns updated into its stored form, which is cast to Long and
    // bound as an integer; a null result binds SQL NULL.
    Object modelupdated = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated);
    if (modelupdated != null) {
      statement.bindLong(1 + index_id, (Long) modelupdated);
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 6;
    // isDefault is a primitive boolean, autoboxed before conversion; the converter's result is
    // cast to Integer, so it must produce an Integer or null.
    Object modelisDefault = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDefault);
    if (modelisDefault != null) {
      statement.bindLong(1 + index_id, ((Integer) modelisDefault).intValue());
    } else {
      statement.bindNull(1 + index_id);
    }
    index_id = 7;
    // The foreign key column takes the userId entry of the account container, as put there by
    // associateAccount or loadFromCursor; no container or no userId entry leaves the column NULL.
    if (model.account != null) {
      if (model.account.getValue("userId") != null) {
        statement.bindString(1 + index_id, (String) model.account.getValue("userId"));
      } else {
        statement.bindNull(1 + index_id);
      }
    } else {
      statement.bindNull(1 + index_id);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, PaymentCard model) {
    // Fills the same eight columns as the insert statement, keyed by the lower-case names of the
    // table definition, and writes explicit NULLs for null fields rather than omitting the keys.
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.brand != null) {
      contentValues.put("brand", model.brand);
    } else {
      contentValues.putNull("brand");
    }
    if (model.expirationMonth != null) {
      contentValues.put("expirationMonth", model.expirationMonth);
    } else {
      contentValues.putNull("expirationMonth");
    }
    if (model.expirationYear != null) {
      contentValues.put("expirationYear", model.expirationYear);
    } else {
      contentValues.putNull("expirationYear");
    }
    if (model.lastFour != null) {
      contentValues.put("lastFour", model.lastFour);
    } else {
      contentValues.putNull("lastFour");
    }
    Object modelupdated = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated);
    if (modelupdated != null) {
      contentValues.put("updated", (Long) modelupdated);
    } else {
      contentValues.putNull("updated");
    }
    Object modelisDefault = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDefault);
    if (modelisDefault != null) {
      contentValues.put("isDefault", (Integer) modelisDefault);
    } else {
      contentValues.putNull("isDefault");
    }
    if (model.account != null) {
      if (model.account.getValue("userId") != null) {
        contentValues.put("userId", (String) model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, PaymentCard model) {
    // Produces exactly the same map as bindToContentValues, including id, so an insert carries the
    // caller-chosen text primary key.
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.brand != null) {
      contentValues.put("brand", model.brand);
    } else {
      contentValues.putNull("brand");
    }
    if (model.expirationMonth != null) {
      contentValues.put("expirationMonth", model.expirationMonth);
    } else {
      contentValues.putNull("expirationMonth");
    }
    if (model.expirationYear != null) {
      contentValues.put("expirationYear", model.expirationYear);
    } else {
      contentValues.putNull("expirationYear");
    }
    if (model.lastFour != null) {
      contentValues.put("lastFour", model.lastFour);
    } else {
      contentValues.putNull("lastFour");
    }
    Object modelupdated = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.updated);
    if (modelupdated != null) {
      contentValues.put("updated", (Long) modelupdated);
    } else {
      contentValues.putNull("updated");
    }
    Object modelisDefault = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDefault);
    if (modelisDefault != null) {
      contentValues.put("isDefault", (Integer) modelisDefault);
    } else {
      contentValues.putNull("isDefault");
    }
    if (model.account != null) {
      if (model.account.getValue("userId") != null) {
        contentValues.put("userId", (String) model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }
  }

  @Override
  public boolean exists(PaymentCard model) {
    // True when a row with this model's id is present; the condition comes from
    // getPrimaryModelWhere.
    return new Select().from(PaymentCard.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, PaymentCard model) {
    // A column missing from the cursor gives index -1 and leaves that field untouched, so a query
    // selecting only some columns fills only those fields.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }
    index_id = cursor.getColumnIndex("brand");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.brand = null;
      } else {
        model.brand = cursor.getString(index_id);
      }
    }
    index_id = cursor.getColumnIndex("expirationMonth");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.expirationMonth = null;
      } else {
        model.expirationMonth = cursor.getString(index_id);
      }
    }
    index_id = cursor.getColumnIndex("expirationYear");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.expirationYear = null;
      } else {
        model.expirationYear = cursor.getString(index_id);
      }
    }
    index_id = cursor.getColumnIndex("lastFour");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.lastFour = null;
      } else {
        model.lastFour = cursor.getString(index_id);
      }
    }
    index_id = cursor.getColumnIndex("updated");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        // A NULL column is still passed through the Date converter, as null, so updated becomes
        // whatever that converter returns for null.
        model.updated = (Date) FlowManager.getTypeConverterForClass(Date.class)
            .getModelValue(null);
      } else {
        model.updated = (Date) FlowManager.getTypeConverterForClass(Date.class)
            .getModelValue(cursor.getLong(index_id));
      }
    }
    index_id = cursor.getColumnIndex("isDefault");
    if (index_id != -1) {
      // The stored int is read directly, converted to a Boolean and then unboxed into the
      // primitive field.
      model.isDefault = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_id));
    }
    index_id = cursor.getColumnIndex("userId");
    // A non-null userId replaces account with a fresh container holding only that key, with no
    // Account object loaded; a NULL or absent userId keeps the previous account value.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.account = new ForeignKeyContainer<>(Account.class);
      model.account.put("userId", cursor.getString(index_id));
    }
  }

  @Override
  public Object getCachingId(PaymentCard model) {
    // Caching keys on the id, matching getCachingColumnName and getCachingIdFromCursorIndex, which
    // read the same text column back.
    return model.id;
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  /**
   * Reads the caching id, the card id, from the given cursor column.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  @Override
  public ConditionQueryBuilder<PaymentCard> getPrimaryModelWhere(PaymentCard model) {
    // Matches the row whose id equals model.id; exists relies on this condition.
    return new ConditionQueryBuilder<>(PaymentCard.class, Condition.column("id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<PaymentCard> createPrimaryModelWhere() {
    // Same condition as getPrimaryModelWhere, but with "?" in place of a model's id.
    return new ConditionQueryBuilder<>(PaymentCard.class, Condition.column("id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // id is the text primary key. userId references the userId column of Account's table, whose
    // name FlowManager resolves each time this query is built. The NO ACTION clauses mean account
    // updates and deletes are not carried over to card rows.
    return String.format("CREATE TABLE IF NOT EXISTS `PaymentCard`(`id` TEXT, `brand` TEXT, `expirationMonth` TEXT, `expirationYear` TEXT, `lastFour` TEXT, `updated` INTEGER, `isDefault` INTEGER,  `userId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );",FlowManager.getTableName(Account.class));
	}

  @Override
  public final PaymentCard newInstance() {
    return new PaymentCard();
  }
}
