/*
 * Maps AccountMedication objects to and from rows of the AccountMedication SQLite table for
 * DBFlow. Writes go through three binders that turn each field into a column value. They convert
 * the Boolean flags with the registered Boolean type converter and store the account link only as
 * its userId. Reads go through loadFromCursor, which fills only the columns the cursor contains
 * and then queries the linked AutoPay row. Existence checks and caching key on
 * accountMedicationId, which getCreationQuery declares as the primary key, with userId as a
 * foreign key into the Account table.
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

/**
 * Holds no fields, so one instance can serve every AccountMedication; each method works only on
 * the model, cursor or statement passed in.
 */
public final class AccountMedication$Adapter extends ModelAdapter<AccountMedication> {

  /**
   * The order of this column list fixes placeholder positions 1 to 22, which bindToStatement fills
   * by number, so adding or reordering a column means changing both together. The upper-case names
   * still reach the camelCase columns of getCreationQuery because SQLite matches identifiers
   * without regard to case.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `AccountMedication` (`ACCOUNTMEDICATIONID`, `ORIGINALPRICE`, `DISCOUNTAMOUNT`, `PRICE`, `PINNED`, `QUANTITY`, `MEDID`, `ALTERNATENAME`, `ROUTE`, `STRENGTH`, `NAME`, `MEDNAMEID`, `STRENGTHUOM`, `DOSAGEFORM`, `SHOULDSELECTDOSAGE`, `SHOULDSELECTFORM`, `SHOULDSELECTQUANTITY`, `WALLETPURCHASEAMOUNT`, `PRICEWITHWALLET`, `BILLINGUNIT`, `TYPE`, `userId`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds each model field to the placeholder at the same position in the insert query. Every
   * position is bound on each call, with NULL for a null value, so a reused statement never
   * carries a value over from the previous model.
   */
  public void bindToStatement(SQLiteStatement statement,
      AccountMedication model) {
    // Prices, discounts and ids are bound as plain strings into TEXT columns, so no parsing or
    // rounding happens on the way in.
    if (model.accountMedicationId != null) {
      statement.bindString(1, model.accountMedicationId);
    } else {
      statement.bindNull(1);
    }
    if (model.originalPrice != null) {
      statement.bindString(2, model.originalPrice);
    } else {
      statement.bindNull(2);
    }
    if (model.discountAmount != null) {
      statement.bindString(3, model.discountAmount);
    } else {
      statement.bindNull(3);
    }
    if (model.price != null) {
      statement.bindString(4, model.price);
    } else {
      statement.bindNull(4);
    }
    // pinned is a primitive boolean, autoboxed for the converter. The converter's result is cast
    // to int, so it has to be an Integer for the INTEGER column.
    Object modelpinned = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.pinned);
    if (modelpinned != null) {
      statement.bindLong(5, (int)modelpinned);
    } else {
      statement.bindNull(5);
    }
    // quantity goes to the REAL column as a double, so a fractional amount such as 2.5 survives
    // the round trip.
    if (model.quantity != null) {
      statement.bindDouble(6, model.quantity);
    } else {
      statement.bindNull(6);
    }
    if (model.medId != null) {
      statement.bindString(7, model.medId);
    } else {
      statement.bindNull(7);
    }
    if (model.alternateName != null) {
      statement.bindString(8, model.alternateName);
    } else {
      statement.bindNull(8);
    }
    if (model.route != null) {
      statement.bindString(9, model.route);
    } else {
      statement.bindNull(9);
    }
    if (model.strength != null) {
      statement.bindString(10, model.strength);
    } else {
      statement.bindNull(10);
    }
    if (model.name != null) {
      statement.bindString(11, model.name);
    } else {
      statement.bindNull(11);
    }
    if (model.medNameId != null) {
      statement.bindString(12, model.medNameId);
    } else {
      statement.bindNull(12);
    }
    if (model.strengthUom != null) {
      statement.bindString(13, model.strengthUom);
    } else {
      statement.bindNull(13);
    }
    if (model.dosageForm != null) {
      statement.bindString(14, model.dosageForm);
    } else {
      statement.bindNull(14);
    }
    // The three nullable flags use the same converter as pinned. If the converter yields null, the
    // column gets NULL, and loadFromCursor later hands that NULL back to the converter.
    Object modelshouldSelectDosage = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectDosage);
    if (modelshouldSelectDosage != null) {
      statement.bindLong(15, (int)modelshouldSelectDosage);
    } else {
      statement.bindNull(15);
    }
    Object modelshouldSelectForm = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectForm);
    if (modelshouldSelectForm != null) {
      statement.bindLong(16, (int)modelshouldSelectForm);
    } else {
      statement.bindNull(16);
    }
    Object modelshouldSelectQuantity = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectQuantity);
    if (modelshouldSelectQuantity != null) {
      statement.bindLong(17, (int)modelshouldSelectQuantity);
    } else {
      statement.bindNull(17);
    }
    if (model.walletPurchaseAmount != null) {
      statement.bindString(18, model.walletPurchaseAmount);
    } else {
      statement.bindNull(18);
    }
    if (model.priceWithWallet != null) {
      statement.bindString(19, model.priceWithWallet);
    } else {
      statement.bindNull(19);
    }
    if (model.billingUnit != null) {
      statement.bindString(20, model.billingUnit);
    } else {
      statement.bindNull(20);
    }
    if (model.type != null) {
      statement.bindString(21, model.type);
    } else {
      statement.bindNull(21);
    }
    // Only the userId key held in the account container is written; the Account object itself is
    // not saved here. Both a missing container and a container without a userId give a NULL
    // foreign key.
    if (model.account != null) {
      if (model.account.getValue("userId") != null) {
         statement.bindString(22, (String)model.account.getValue("userId"));
      } else {
        statement.bindNull(22);
      }
    } else {
       statement.bindNull(22);
    }
  }

  /**
   * Produces the same 22 column values as bindToStatement, but keyed by column name instead of
   * position, so each key must match a name in getCreationQuery. Null fields become explicit NULL
   * entries rather than missing keys, so every column is overwritten.
   */
  public void bindToContentValues(ContentValues contentValues,  AccountMedication model) {
    if (model.accountMedicationId != null) {
      contentValues.put("accountMedicationId", model.accountMedicationId);
    } else {
      contentValues.putNull("accountMedicationId");
    }
    if (model.originalPrice != null) {
      contentValues.put("originalPrice", model.originalPrice);
    } else {
      contentValues.putNull("originalPrice");
    }
    if (model.discountAmount != null) {
      contentValues.put("discountAmount", model.discountAmount);
    } else {
      contentValues.putNull("discountAmount");
    }
    if (model.price != null) {
      contentValues.put("price", model.price);
    } else {
      contentValues.putNull("price");
    }
    // Uses the same Boolean conversion as bindToStatement, so every write path stores pinned the
    // same way.
    Object modelpinned = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.pinned);
    if (modelpinned != null) {
      contentValues.put("pinned", (int)modelpinned);
    } else {
      contentValues.putNull("pinned");
    }
    if (model.quantity != null) {
      contentValues.put("quantity", model.quantity);
    } else {
      contentValues.putNull("quantity");
    }
    if (model.medId != null) {
      contentValues.put("medId", model.medId);
    } else {
      contentValues.putNull("medId");
    }
    if (model.alternateName != null) {
      contentValues.put("alternateName", model.alternateName);
    } else {
      contentValues.putNull("alternateName");
    }
    if (model.route != null) {
      contentValues.put("route", model.route);
    } else {
      contentValues.putNull("route");
    }
    if (model.strength != null) {
      contentValues.put("strength", model.strength);
    } else {
      contentValues.putNull("strength");
    }
    if (model.name != null) {
      contentValues.put("name", model.name);
    } else {
      contentValues.putNull("name");
    }
    if (model.medNameId != null) {
      contentValues.put("medNameId", model.medNameId);
    } else {
      contentValues.putNull("medNameId");
    }
    if (model.strengthUom != null) {
      contentValues.put("strengthUom", model.strengthUom);
    } else {
      contentValues.putNull("strengthUom");
    }
    if (model.dosageForm != null) {
      contentValues.put("dosageForm", model.dosageForm);
    } else {
      contentValues.putNull("dosageForm");
    }
    Object modelshouldSelectDosage = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectDosage);
    if (modelshouldSelectDosage != null) {
      contentValues.put("shouldSelectDosage", (int)modelshouldSelectDosage);
    } else {
      contentValues.putNull("shouldSelectDosage");
    }
    Object modelshouldSelectForm = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectForm);
    if (modelshouldSelectForm != null) {
      contentValues.put("shouldSelectForm", (int)modelshouldSelectForm);
    } else {
      contentValues.putNull("shouldSelectForm");
    }
    Object modelshouldSelectQuantity = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectQuantity);
    if (modelshouldSelectQuantity != null) {
      contentValues.put("shouldSelectQuantity", (int)modelshouldSelectQuantity);
    } else {
      contentValues.putNull("shouldSelectQuantity");
    }
    if (model.walletPurchaseAmount != null) {
      contentValues.put("walletPurchaseAmount", model.walletPurchaseAmount);
    } else {
      contentValues.putNull("walletPurchaseAmount");
    }
    if (model.priceWithWallet != null) {
      contentValues.put("priceWithWallet", model.priceWithWallet);
    } else {
      contentValues.putNull("priceWithWallet");
    }
    if (model.billingUnit != null) {
      contentValues.put("billingUnit", model.billingUnit);
    } else {
      contentValues.putNull("billingUnit");
    }
    if (model.type != null) {
      contentValues.put("type", model.type);
    } else {
      contentValues.putNull("type");
    }
    // Has the same two null cases as bindToStatement: no container, or a container without a
    // userId.
    if (model.account != null) {
      if (model.account.getValue("userId") != null) {
        contentValues.put("userId", (String)model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }
  }

  /**
   * Matches bindToContentValues field for field. A change to one mapping has to be copied here and
   * into bindToStatement, or the write paths will store different values for the same model.
   */
  public void bindToInsertValues(ContentValues values,  AccountMedication model) {
    if (model.accountMedicationId != null) {
       values.put("accountMedicationId", model.accountMedicationId);
    } else {
       values.putNull("accountMedicationId");
    }
    if (model.originalPrice != null) {
       values.put("originalPrice", model.originalPrice);
    } else {
       values.putNull("originalPrice");
    }
    if (model.discountAmount != null) {
       values.put("discountAmount", model.discountAmount);
    } else {
       values.putNull("discountAmount");
    }
    if (model.price != null) {
       values.put("price", model.price);
    } else {
       values.putNull("price");
    }
    Object modelpinned = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.pinned);
    if (modelpinned != null) {
       values.put("pinned", (int)modelpinned);
    } else {
       values.putNull("pinned");
    }
    if (model.quantity != null) {
       values.put("quantity", model.quantity);
    } else {
       values.putNull("quantity");
    }
    if (model.medId != null) {
       values.put("medId", model.medId);
    } else {
       values.putNull("medId");
    }
    if (model.alternateName != null) {
       values.put("alternateName", model.alternateName);
    } else {
       values.putNull("alternateName");
    }
    if (model.route != null) {
       values.put("route", model.route);
    } else {
       values.putNull("route");
    }
    if (model.strength != null) {
       values.put("strength", model.strength);
    } else {
       values.putNull("strength");
    }
    if (model.name != null) {
       values.put("name", model.name);
    } else {
       values.putNull("name");
    }
    if (model.medNameId != null) {
       values.put("medNameId", model.medNameId);
    } else {
       values.putNull("medNameId");
    }
    if (model.strengthUom != null) {
       values.put("strengthUom", model.strengthUom);
    } else {
       values.putNull("strengthUom");
    }
    if (model.dosageForm != null) {
       values.put("dosageForm", model.dosageForm);
    } else {
       values.putNull("dosageForm");
    }
    Object modelshouldSelectDosage = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectDosage);
    if (modelshouldSelectDosage != null) {
       values.put("shouldSelectDosage", (int)modelshouldSelectDosage);
    } else {
       values.putNull("shouldSelectDosage");
    }
    Object modelshouldSelectForm = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectForm);
    if (modelshouldSelectForm != null) {
       values.put("shouldSelectForm", (int)modelshouldSelectForm);
    } else {
       values.putNull("shouldSelectForm");
    }
    Object modelshouldSelectQuantity = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.shouldSelectQuantity);
    if (modelshouldSelectQuantity != null) {
       values.put("shouldSelectQuantity", (int)modelshouldSelectQuantity);
    } else {
       values.putNull("shouldSelectQuantity");
    }
    if (model.walletPurchaseAmount != null) {
       values.put("walletPurchaseAmount", model.walletPurchaseAmount);
    } else {
       values.putNull("walletPurchaseAmount");
    }
    if (model.priceWithWallet != null) {
       values.put("priceWithWallet", model.priceWithWallet);
    } else {
       values.putNull("priceWithWallet");
    }
    if (model.billingUnit != null) {
       values.put("billingUnit", model.billingUnit);
    } else {
       values.putNull("billingUnit");
    }
    if (model.type != null) {
       values.put("type", model.type);
    } else {
       values.putNull("type");
    }
    if (model.account != null) {
      if (model.account.getValue("userId") != null) {
         values.put("userId", (String)model.account.getValue("userId"));
      } else {
         values.putNull("userId");
      }
    } else {
       values.putNull("userId");
    }
  }

  /**
   * Runs a SELECT limited to the primary-key condition and reports whether any row came back; no
   * columns are loaded into the model.
   */
  public boolean exists( AccountMedication model) {
    return new Select().from(AccountMedication.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Fills an existing model from the cursor's current row, looking each column up by name. A
   * column the cursor doesn't contain (index -1) leaves that field as it was, so a partial
   * projection updates only the selected fields.
   */
  public void loadFromCursor(Cursor cursor,  AccountMedication model) {
    int indexaccountMedicationId = cursor.getColumnIndex("accountMedicationId");
    if(indexaccountMedicationId != -1) {
       if( cursor.isNull(indexaccountMedicationId)) {
         model.accountMedicationId = null;
       } else {
         model.accountMedicationId = cursor.getString(indexaccountMedicationId);
       }
    }
    // Price values come back as the stored strings, so whatever text format was written is
    // returned unchanged.
    int indexoriginalPrice = cursor.getColumnIndex("originalPrice");
    if(indexoriginalPrice != -1) {
       if( cursor.isNull(indexoriginalPrice)) {
         model.originalPrice = null;
       } else {
         model.originalPrice = cursor.getString(indexoriginalPrice);
       }
    }
    int indexdiscountAmount = cursor.getColumnIndex("discountAmount");
    if(indexdiscountAmount != -1) {
       if( cursor.isNull(indexdiscountAmount)) {
         model.discountAmount = null;
       } else {
         model.discountAmount = cursor.getString(indexdiscountAmount);
       }
    }
    int indexprice = cursor.getColumnIndex("price");
    if(indexprice != -1) {
       if( cursor.isNull(indexprice)) {
         model.price = null;
       } else {
         model.price = cursor.getString(indexprice);
       }
    }
    // pinned is read without a NULL check because the field is primitive and cannot hold null.
    // getInt's plain int goes straight through the Boolean converter used on the write side.
    int indexpinned = cursor.getColumnIndex("pinned");
    if(indexpinned != -1) {
      model.pinned = 
      (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).
      getModelValue(cursor.getInt(indexpinned));
    }
    int indexquantity = cursor.getColumnIndex("quantity");
    if(indexquantity != -1) {
       // The NULL check comes first because getDouble cannot return null, so without it a stored
       // NULL quantity could not come back as null.
       if( cursor.isNull(indexquantity)) {
         model.quantity = null;
       } else {
         model.quantity = cursor.getDouble(indexquantity);
       }
    }
    int indexmedId = cursor.getColumnIndex("medId");
    if(indexmedId != -1) {
       if( cursor.isNull(indexmedId)) {
         model.medId = null;
       } else {
         model.medId = cursor.getString(indexmedId);
       }
    }
    int indexalternateName = cursor.getColumnIndex("alternateName");
    if(indexalternateName != -1) {
       if( cursor.isNull(indexalternateName)) {
         model.alternateName = null;
       } else {
         model.alternateName = cursor.getString(indexalternateName);
       }
    }
    int indexroute = cursor.getColumnIndex("route");
    if(indexroute != -1) {
       if( cursor.isNull(indexroute)) {
         model.route = null;
       } else {
         model.route = cursor.getString(indexroute);
       }
    }
    int indexstrength = cursor.getColumnIndex("strength");
    if(indexstrength != -1) {
       if( cursor.isNull(indexstrength)) {
         model.strength = null;
       } else {
         model.strength = cursor.getString(indexstrength);
       }
    }
    int indexname = cursor.getColumnIndex("name");
    if(indexname != -1) {
       if( cursor.isNull(indexname)) {
         model.name = null;
       } else {
         model.name = cursor.getString(indexname);
       }
    }
    int indexmedNameId = cursor.getColumnIndex("medNameId");
    if(indexmedNameId != -1) {
       if( cursor.isNull(indexmedNameId)) {
         model.medNameId = null;
       } else {
         model.medNameId = cursor.getString(indexmedNameId);
       }
    }
    int indexstrengthUom = cursor.getColumnIndex("strengthUom");
    if(indexstrengthUom != -1) {
       if( cursor.isNull(indexstrengthUom)) {
         model.strengthUom = null;
       } else {
         model.strengthUom = cursor.getString(indexstrengthUom);
       }
    }
    int indexdosageForm = cursor.getColumnIndex("dosageForm");
    if(indexdosageForm != -1) {
       if( cursor.isNull(indexdosageForm)) {
         model.dosageForm = null;
       } else {
         model.dosageForm = cursor.getString(indexdosageForm);
       }
    }
    int indexshouldSelectDosage = cursor.getColumnIndex("shouldSelectDosage");
    if(indexshouldSelectDosage != -1) {
       // A NULL flag is passed to the converter as null and its result is stored, so the converter
       // decides what a missing flag reads back as.
       if( cursor.isNull(indexshouldSelectDosage)) {
         model.shouldSelectDosage = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
       } else {
         model.shouldSelectDosage = 
        (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).
        getModelValue(cursor.getInt(indexshouldSelectDosage));
       }
    }
    int indexshouldSelectForm = cursor.getColumnIndex("shouldSelectForm");
    if(indexshouldSelectForm != -1) {
       if( cursor.isNull(indexshouldSelectForm)) {
         model.shouldSelectForm = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
       } else {
         model.shouldSelectForm = 
        (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).
        getModelValue(cursor.getInt(indexshouldSelectForm));
       }
    }
    int indexshouldSelectQuantity = cursor.getColumnIndex("shouldSelectQuantity");
    if(indexshouldSelectQuantity != -1) {
       if( cursor.isNull(indexshouldSelectQuantity)) {
         model.shouldSelectQuantity = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
       } else {
         model.shouldSelectQuantity = 
        (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).
        getModelValue(cursor.getInt(indexshouldSelectQuantity));
       }
    }
    // Wallet amounts are TEXT like the other prices and are read back as strings.
    int indexwalletPurchaseAmount = cursor.getColumnIndex("walletPurchaseAmount");
    if(indexwalletPurchaseAmount != -1) {
       if( cursor.isNull(indexwalletPurchaseAmount)) {
         model.walletPurchaseAmount = null;
       } else {
         model.walletPurchaseAmount = cursor.getString(indexwalletPurchaseAmount);
       }
    }
    int indexpriceWithWallet = cursor.getColumnIndex("priceWithWallet");
    if(indexpriceWithWallet != -1) {
       if( cursor.isNull(indexpriceWithWallet)) {
         model.priceWithWallet = null;
       } else {
         model.priceWithWallet = cursor.getString(indexpriceWithWallet);
       }
    }
    int indexbillingUnit = cursor.getColumnIndex("billingUnit");
    if(indexbillingUnit != -1) {
       if( cursor.isNull(indexbillingUnit)) {
         model.billingUnit = null;
       } else {
         model.billingUnit = cursor.getString(indexbillingUnit);
       }
    }
    int indextype = cursor.getColumnIndex("type");
    if(indextype != -1) {
       if( cursor.isNull(indextype)) {
         model.type = null;
       } else {
         model.type = cursor.getString(indextype);
       }
    }
    int indexuserId = cursor.getColumnIndex("userId");
    // A new account container is made only when the row has a non-NULL userId, and it holds just
    // that key, not a loaded Account. Otherwise model.account keeps whatever it held before, which
    // matters when one model instance is reused for several rows.
    if(indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.account = new ForeignKeyContainer<>(Account.class);
       model.account.put("userId", cursor.getString(indexuserId));
    }
    // also loads the linked AutoPay row into the model
    model.getAutoPay();
  }

  /**
   * The cache key is the primary key, so two models with the same accountMedicationId share one
   * cache entry.
   */
  public Object getCachingId( AccountMedication model) {
    return model.accountMedicationId;
  }

  /**
   * Must name the same column that getCachingId and getCachingIdFromCursorIndex read, or cached
   * models would be looked up under the wrong key.
   */
  public String getCachingColumnName() {
    return "accountMedicationId";
  }

  /**
   * The index passed in points at accountMedicationId in the cursor. Reading it as a string
   * matches both the TEXT column and the type getCachingId returns.
   */
  public Object getCachingIdFromCursorIndex(Cursor cursor, int indexaccountMedicationId) {
    return cursor.getString(indexaccountMedicationId);
  }

  /**
   * Builds the condition accountMedicationId equals the model's id, which exists uses to find this
   * model's row.
   */
  public ConditionQueryBuilder<AccountMedication> getPrimaryModelWhere( AccountMedication model) {
    return new ConditionQueryBuilder<AccountMedication>(AccountMedication.class, Condition.column("accountMedicationId").is(model.accountMedicationId));
  }

  /**
   * Builds the same key condition with "?" in place of a concrete id, for statements whose key is
   * supplied later.
   */
  public ConditionQueryBuilder<AccountMedication> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<AccountMedication>(AccountMedication.class, Condition.column("accountMedicationId").is("?"));
  }

  /**
   * %1s is filled with the Account table name that FlowManager reports, so the foreign key follows
   * that table's configured name. NO ACTION means the database never deletes or rewrites
   * medication rows when their Account row changes. IF NOT EXISTS leaves an existing table as it
   * is, even one with an older column set.
   */
  public String getCreationQuery() {
    return String.format("CREATE TABLE IF NOT EXISTS `AccountMedication`(`accountMedicationId` TEXT, `originalPrice` TEXT, `discountAmount` TEXT, `price` TEXT, `pinned` INTEGER, `quantity` REAL, `medId` TEXT, `alternateName` TEXT, `route` TEXT, `strength` TEXT, `name` TEXT, `medNameId` TEXT, `strengthUom` TEXT, `dosageForm` TEXT, `shouldSelectDosage` INTEGER, `shouldSelectForm` INTEGER, `shouldSelectQuantity` INTEGER, `walletPurchaseAmount` TEXT, `priceWithWallet` TEXT, `billingUnit` TEXT, `type` TEXT,  `userId` TEXT, PRIMARY KEY(`accountMedicationId`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Account.class));
  }

  public Class<AccountMedication> getModelClass() {
    return AccountMedication.class;
  }

  /**
   * Must match the table name in getCreationQuery and getInsertStatementQuery.
   */
  public String getTableName() {
    return "AccountMedication";
  }

  /**
   * Returns a blank model in which pinned is false and every other field is null until it is
   * loaded.
   */
  public final  AccountMedication newInstance() {
    return new AccountMedication();
  }
}
