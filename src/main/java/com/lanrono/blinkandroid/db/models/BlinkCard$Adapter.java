/*
 * Maps BlinkCard objects to rows of the BlinkCard table for DBFlow. Inserts bind the six non-id
 * columns through either ContentValues or a compiled statement, and the id is left to
 * AUTOINCREMENT and copied back through updateAutoIncrement. Reads go through loadFromCursor,
 * which fills only the columns the cursor holds. The account link is stored as its userId key.
 * existsInPBM passes through the registered Boolean type converter in both directions.
 */
package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public final class BlinkCard$Adapter extends ModelAdapter<BlinkCard> {
  public BlinkCard$Adapter() {
  }

  @Override
  public Class<BlinkCard> getModelClass() {
    return BlinkCard.class;
  }

  @Override
  public String getTableName() {
    return "BlinkCard";
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `BlinkCard` (`CARDHOLDERID`, `EXISTSINPBM`, `RXBIN`, `RXGROUP`, `RXPCN`, `userId`) VALUES (?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, BlinkCard model) {
    // Unlike bindToInsertValues, this variant also carries the id, so the full row including its
    // key is described.
    contentValues.put("id", Long.valueOf(model.id));
    if(model.cardHolderId != null) {
      contentValues.put("cardHolderId", model.cardHolderId);
    } else {
      contentValues.putNull("cardHolderId");
    }

    // Whatever the converter returns is cast to Integer. A null result is stored as SQL NULL.
    Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.existsInPBM);
    if(dbValue != null) {
      contentValues.put("existsInPBM", (Integer)dbValue);
    } else {
      contentValues.putNull("existsInPBM");
    }

    if(model.rxBin != null) {
      contentValues.put("rxBin", model.rxBin);
    } else {
      contentValues.putNull("rxBin");
    }

    if(model.rxGroup != null) {
      contentValues.put("rxGroup", model.rxGroup);
    } else {
      contentValues.putNull("rxGroup");
    }

    if(model.rxPcn != null) {
      contentValues.put("rxPcn", model.rxPcn);
    } else {
      contentValues.putNull("rxPcn");
    }

    // The foreign key is flattened to the userId string held in the container. A missing container
    // and a missing userId both store NULL.
    if(model.account != null) {
      if((String)model.account.getValue("userId") != null) {
        contentValues.put("userId", (String)model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }

  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, BlinkCard model) {
    if(model.cardHolderId != null) {
      contentValues.put("cardHolderId", model.cardHolderId);
    } else {
      contentValues.putNull("cardHolderId");
    }

    Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.existsInPBM);
    if(dbValue != null) {
      contentValues.put("existsInPBM", (Integer)dbValue);
    } else {
      contentValues.putNull("existsInPBM");
    }

    if(model.rxBin != null) {
      contentValues.put("rxBin", model.rxBin);
    } else {
      contentValues.putNull("rxBin");
    }

    if(model.rxGroup != null) {
      contentValues.put("rxGroup", model.rxGroup);
    } else {
      contentValues.putNull("rxGroup");
    }

    if(model.rxPcn != null) {
      contentValues.put("rxPcn", model.rxPcn);
    } else {
      contentValues.putNull("rxPcn");
    }

    if(model.account != null) {
      if((String)model.account.getValue("userId") != null) {
        contentValues.put("userId", (String)model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }

  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, BlinkCard model) {
    // Indexes 1 through 6 must follow the column order of getInsertStatementQuery. The id is not
    // bound here either.
    if(model.cardHolderId != null) {
      sqLiteStatement.bindString(1, model.cardHolderId);
    } else {
      sqLiteStatement.bindNull(1);
    }

    Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.existsInPBM);
    if(dbValue != null) {
      // The converted Integer is widened to long because SQLiteStatement binds integers only as
      // long.
      sqLiteStatement.bindLong(2, (long)((Integer)dbValue).intValue());
    } else {
      sqLiteStatement.bindNull(2);
    }

    if(model.rxBin != null) {
      sqLiteStatement.bindString(3, model.rxBin);
    } else {
      sqLiteStatement.bindNull(3);
    }

    if(model.rxGroup != null) {
      sqLiteStatement.bindString(4, model.rxGroup);
    } else {
      sqLiteStatement.bindNull(4);
    }

    if(model.rxPcn != null) {
      sqLiteStatement.bindString(5, model.rxPcn);
    } else {
      sqLiteStatement.bindNull(5);
    }

    if(model.account != null) {
      if((String)model.account.getValue("userId") != null) {
        sqLiteStatement.bindString(6, (String)model.account.getValue("userId"));
      } else {
        sqLiteStatement.bindNull(6);
      }
    } else {
      sqLiteStatement.bindNull(6);
    }

  }

  @Override
  public boolean exists(BlinkCard model) {
    // A positive id marks a card that has already been saved. A fresh BlinkCard keeps the default
    // 0 and so counts as new, since AUTOINCREMENT ids start at 1.
    return model.id > 0L;
  }

  @Override
  public ConditionQueryBuilder<BlinkCard> getPrimaryModelWhere(BlinkCard model) {
    // Selects the single row whose id equals this card's id.
    return new ConditionQueryBuilder<>(BlinkCard.class, Condition.column("id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<BlinkCard> createPrimaryModelWhere() {
    // Builds the same id condition with a ? placeholder so the value can be bound later.
    return new ConditionQueryBuilder<>(BlinkCard.class, Condition.column("id").is("?"));
  }

  @Override
  public void loadFromCursor(Cursor cursor, BlinkCard model) {
    // getColumnIndex returns -1 for a column the cursor lacks, and each block below then leaves
    // that field unchanged. A partial projection therefore fills only some fields.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.id = cursor.getLong(index_id);
    }

    int index_cardHolderId = cursor.getColumnIndex("cardHolderId");
    if(index_cardHolderId != -1) {
      if(cursor.isNull(index_cardHolderId)) {
        model.cardHolderId = null;
      } else {
        model.cardHolderId = cursor.getString(index_cardHolderId);
      }
    }

    int index_existsInPBM = cursor.getColumnIndex("existsInPBM");
    if(index_existsInPBM != -1) {
      if(cursor.isNull(index_existsInPBM)) {
        // A NULL cell is still passed through the converter rather than assigned directly.
        model.existsInPBM = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
      } else {
        model.existsInPBM = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(index_existsInPBM)));
      }
    }

    int index_rxBin = cursor.getColumnIndex("rxBin");
    if(index_rxBin != -1) {
      if(cursor.isNull(index_rxBin)) {
        model.rxBin = null;
      } else {
        model.rxBin = cursor.getString(index_rxBin);
      }
    }

    int index_rxGroup = cursor.getColumnIndex("rxGroup");
    if(index_rxGroup != -1) {
      if(cursor.isNull(index_rxGroup)) {
        model.rxGroup = null;
      } else {
        model.rxGroup = cursor.getString(index_rxGroup);
      }
    }

    int index_rxPcn = cursor.getColumnIndex("rxPcn");
    if(index_rxPcn != -1) {
      if(cursor.isNull(index_rxPcn)) {
        model.rxPcn = null;
      } else {
        model.rxPcn = cursor.getString(index_rxPcn);
      }
    }

    int index_userId = cursor.getColumnIndex("userId");
    // The container is built only when userId is present, so a NULL or absent userId leaves
    // account as it was. Only the key is filled in, not the Account itself.
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.account = new ForeignKeyContainer<>(Account.class);
      model.account.put("userId", cursor.getString(index_userId));
    }

  }

  @Override
  public final BlinkCard newInstance() {
    return new BlinkCard();
  }

  @Override
  public long getAutoIncrementingId(BlinkCard model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public void updateAutoIncrement(BlinkCard model, long id) {
    // Stores the assigned id on the card, after which exists returns true for any positive value.
    model.id = id;
  }

  @Override
  public String getCreationQuery() {
    // The referenced table name comes from FlowManager for Account and is substituted at %1s. The
    // id column is the AUTOINCREMENT key that exists checks.
    return String.format("CREATE TABLE IF NOT EXISTS `BlinkCard`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cardHolderId` TEXT, `existsInPBM` INTEGER, `rxBin` TEXT, `rxGroup` TEXT, `rxPcn` TEXT,  `userId` TEXT, FOREIGN KEY(`userId`) REFERENCES `%1s` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Account.class));
  }
}
