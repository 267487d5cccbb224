/*
 * Converts AccountPurchase objects to and from rows of the AccountPurchase SQLite table through
 * DBFlow's ModelAdapter API. Writes use one field-to-column mapping three ways: bindToStatement
 * fills the 26 positional parameters of the insert SQL, while bindToContentValues and
 * bindToInsertValues fill ContentValues keyed by the column names in AccountPurchase$Table.
 * loadFromCursor reverses the mapping by column name. Boolean fields pass through DBFlow's Boolean
 * type converter in both directions, and the account reference is stored only as its userId
 * foreign key. purchaseId is both the primary key that exists checks and the caching id.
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
 * Declares no fields of its own, so each method depends only on the model, cursor or statement
 * passed in.
 */
public final class AccountPurchase$Adapter extends ModelAdapter<AccountPurchase> {

  @Override
  public final Class<AccountPurchase> getModelClass() {
    
    return AccountPurchase.class;
    
  }

  @Override
  public final String getTableName() {
    
    // Must stay equal to the table name written literally in getInsertStatementQuery and
    // getCreationQuery, because those SQL strings do not read this constant.
    return AccountPurchase$Table.TABLE_NAME;
    
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The order of the column list fixes the bind indexes used in bindToStatement: PURCHASEID is 1
    // and userId is 26, and the 26 question marks must stay in step with both. The upper-case
    // names still match the camel-case columns created in getCreationQuery because SQLite compares
    // column names without regard to case.
    return "INSERT INTO `AccountPurchase` (`PURCHASEID`, `AMOUNT`, `QUANTITY`, `STATUS`, `CREATEDON`, `UPDATEDON`, `CANCELLEDON`, `DISCOUNTAMOUNT`, `PRICE`, `PRIORAUTHCANCELLEDON`, `REMINDEREMAILSENT`, `REGISTRATIONCODE`, `ALTERNATENAME`, `DOSAGEFORM`, `MEDID`, `MEDNAMEID`, `NAME`, `ROUTE`, `STRENGTH`, `STRENGTHUOM`, `ISCOMPLETED`, `BILLINGUNIT`, `TYPE`, `ISNEWLYPURCHASED`, `ISNEWLYFILLED`, `userId`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement,
      AccountPurchase model) {
    // Each nullable field binds an explicit NULL instead of being skipped. An SQLiteStatement
    // keeps earlier bindings until they are cleared, so skipping would let a reused statement
    // carry a previous model's value into this row.
    if (model.purchaseId != null) {
      statement.bindString(1, model.purchaseId);
    } else {
      statement.bindNull(1);
    }
    if (model.amount != null) {
      // amount, like price and discountAmount, is a String stored as TEXT verbatim, so no numeric
      // parsing or rounding happens on the way in.
      statement.bindString(2, model.amount);
    } else {
      statement.bindNull(2);
    }
    if (model.quantity != null) {
      // quantity is the only Double field; it is unboxed into a REAL binding, so 2.5 is stored as
      // 2.5.
      statement.bindDouble(3, model.quantity);
    } else {
      statement.bindNull(3);
    }
    if (model.status != null) {
      statement.bindString(4, model.status);
    } else {
      statement.bindNull(4);
    }
    if (model.createdOn != null) {
      // Date-like fields such as createdOn are Strings written as TEXT exactly as the model holds
      // them; any format comes from whoever set the field.
      statement.bindString(5, model.createdOn);
    } else {
      statement.bindNull(5);
    }
    if (model.updatedOn != null) {
      statement.bindString(6, model.updatedOn);
    } else {
      statement.bindNull(6);
    }
    if (model.cancelledOn != null) {
      statement.bindString(7, model.cancelledOn);
    } else {
      statement.bindNull(7);
    }
    if (model.discountAmount != null) {
      statement.bindString(8, model.discountAmount);
    } else {
      statement.bindNull(8);
    }
    if (model.price != null) {
      statement.bindString(9, model.price);
    } else {
      statement.bindNull(9);
    }
    if (model.priorAuthCancelledOn != null) {
      statement.bindString(10, model.priorAuthCancelledOn);
    } else {
      statement.bindNull(10);
    }
    // Boolean fields go through the type converter registered for Boolean. Its DB value is then
    // cast to int, which needs an Integer at runtime and otherwise throws ClassCastException. A
    // null result binds NULL, so a null Boolean stays distinct from a stored value.
    final Object reminderEmailSentValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.reminderEmailSent);
    if (reminderEmailSentValue != null) {
      statement.bindLong(11,(int) reminderEmailSentValue);
    } else {
      statement.bindNull(11);
    }
    if (model.registrationCode != null) {
      statement.bindString(12, model.registrationCode);
    } else {
      statement.bindNull(12);
    }
    if (model.alternateName != null) {
      statement.bindString(13, model.alternateName);
    } else {
      statement.bindNull(13);
    }
    if (model.dosageForm != null) {
      statement.bindString(14, model.dosageForm);
    } else {
      statement.bindNull(14);
    }
    // Identifiers such as medId and medNameId are Strings bound as TEXT, so leading zeros and
    // non-numeric forms are kept exactly.
    if (model.medId != null) {
      statement.bindString(15, model.medId);
    } else {
      statement.bindNull(15);
    }
    if (model.medNameId != null) {
      statement.bindString(16, model.medNameId);
    } else {
      statement.bindNull(16);
    }
    if (model.name != null) {
      statement.bindString(17, model.name);
    } else {
      statement.bindNull(17);
    }
    if (model.route != null) {
      statement.bindString(18, model.route);
    } else {
      statement.bindNull(18);
    }
    if (model.strength != null) {
      statement.bindString(19, model.strength);
    } else {
      statement.bindNull(19);
    }
    if (model.strengthUom != null) {
      statement.bindString(20, model.strengthUom);
    } else {
      statement.bindNull(20);
    }
    // isCompleted is bound as the model holds it at this moment; AccountPurchase.insert and update
    // refresh it from status before they write.
    final Object isCompletedValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isCompleted);
    if (isCompletedValue != null) {
      statement.bindLong(21,(int) isCompletedValue);
    } else {
      statement.bindNull(21);
    }
    if (model.billingUnit != null) {
      statement.bindString(22, model.billingUnit);
    } else {
      statement.bindNull(22);
    }
    if (model.type != null) {
      statement.bindString(23, model.type);
    } else {
      statement.bindNull(23);
    }
    final Object isNewlyPurchasedValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNewlyPurchased);
    if (isNewlyPurchasedValue != null) {
      statement.bindLong(24,(int) isNewlyPurchasedValue);
    } else {
      statement.bindNull(24);
    }
    // Index 25 is the last converted Boolean and must keep matching ISNEWLYFILLED's place in the
    // insert column list.
    final Object isNewlyFilledValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNewlyFilled);
    if (isNewlyFilledValue != null) {
      statement.bindLong(25,(int) isNewlyFilledValue);
    } else {
      statement.bindNull(25);
    }
    // The foreign key is read from the ForeignKeyContainer's userId entry, not from a loaded
    // Account model. A missing container and a container without a userId entry both bind NULL to
    // parameter 26.
    if (model.account != null) {
      if ((String)model.account.getValue("userId") != null) {
      statement.bindString(26, (String)model.account.getValue("userId"));
    } else {
      statement.bindNull(26);
    }
    } else {
      statement.bindNull(26);
    }
  }

  /**
   * Uses the same mapping and null rules as bindToStatement, but keys each value by the camel-case
   * names from AccountPurchase$Table. putNull records an explicit NULL, so the column is written
   * rather than left out of the ContentValues.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
      AccountPurchase model) {
    if (model.purchaseId != null) {
      contentValues.put(AccountPurchase$Table.PURCHASEID, model.purchaseId);
    } else {
      contentValues.putNull(AccountPurchase$Table.PURCHASEID);
    }
    if (model.amount != null) {
      contentValues.put(AccountPurchase$Table.AMOUNT, model.amount);
    } else {
      contentValues.putNull(AccountPurchase$Table.AMOUNT);
    }
    if (model.quantity != null) {
      // ContentValues.put resolves to its Double overload here, so the stored type matches the
      // REAL column.
      contentValues.put(AccountPurchase$Table.QUANTITY, model.quantity);
    } else {
      contentValues.putNull(AccountPurchase$Table.QUANTITY);
    }
    if (model.status != null) {
      contentValues.put(AccountPurchase$Table.STATUS, model.status);
    } else {
      contentValues.putNull(AccountPurchase$Table.STATUS);
    }
    if (model.createdOn != null) {
      contentValues.put(AccountPurchase$Table.CREATEDON, model.createdOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.CREATEDON);
    }
    if (model.updatedOn != null) {
      contentValues.put(AccountPurchase$Table.UPDATEDON, model.updatedOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.UPDATEDON);
    }
    if (model.cancelledOn != null) {
      contentValues.put(AccountPurchase$Table.CANCELLEDON, model.cancelledOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.CANCELLEDON);
    }
    if (model.discountAmount != null) {
      contentValues.put(AccountPurchase$Table.DISCOUNTAMOUNT, model.discountAmount);
    } else {
      contentValues.putNull(AccountPurchase$Table.DISCOUNTAMOUNT);
    }
    if (model.price != null) {
      contentValues.put(AccountPurchase$Table.PRICE, model.price);
    } else {
      contentValues.putNull(AccountPurchase$Table.PRICE);
    }
    if (model.priorAuthCancelledOn != null) {
      contentValues.put(AccountPurchase$Table.PRIORAUTHCANCELLEDON, model.priorAuthCancelledOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.PRIORAUTHCANCELLEDON);
    }
    final Object reminderEmailSentValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.reminderEmailSent);
    if (reminderEmailSentValue != null) {
      // The int cast makes ContentValues hold an Integer, which matches the INTEGER column
      // declared in getCreationQuery.
      contentValues.put(AccountPurchase$Table.REMINDEREMAILSENT, (int) reminderEmailSentValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.REMINDEREMAILSENT);
    }
    if (model.registrationCode != null) {
      contentValues.put(AccountPurchase$Table.REGISTRATIONCODE, model.registrationCode);
    } else {
      contentValues.putNull(AccountPurchase$Table.REGISTRATIONCODE);
    }
    if (model.alternateName != null) {
      contentValues.put(AccountPurchase$Table.ALTERNATENAME, model.alternateName);
    } else {
      contentValues.putNull(AccountPurchase$Table.ALTERNATENAME);
    }
    if (model.dosageForm != null) {
      contentValues.put(AccountPurchase$Table.DOSAGEFORM, model.dosageForm);
    } else {
      contentValues.putNull(AccountPurchase$Table.DOSAGEFORM);
    }
    if (model.medId != null) {
      contentValues.put(AccountPurchase$Table.MEDID, model.medId);
    } else {
      contentValues.putNull(AccountPurchase$Table.MEDID);
    }
    if (model.medNameId != null) {
      contentValues.put(AccountPurchase$Table.MEDNAMEID, model.medNameId);
    } else {
      contentValues.putNull(AccountPurchase$Table.MEDNAMEID);
    }
    if (model.name != null) {
      contentValues.put(AccountPurchase$Table.NAME, model.name);
    } else {
      contentValues.putNull(AccountPurchase$Table.NAME);
    }
    if (model.route != null) {
      contentValues.put(AccountPurchase$Table.ROUTE, model.route);
    } else {
      contentValues.putNull(AccountPurchase$Table.ROUTE);
    }
    if (model.strength != null) {
      contentValues.put(AccountPurchase$Table.STRENGTH, model.strength);
    } else {
      contentValues.putNull(AccountPurchase$Table.STRENGTH);
    }
    if (model.strengthUom != null) {
      contentValues.put(AccountPurchase$Table.STRENGTHUOM, model.strengthUom);
    } else {
      contentValues.putNull(AccountPurchase$Table.STRENGTHUOM);
    }
    final Object isCompletedValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isCompleted);
    if (isCompletedValue != null) {
      contentValues.put(AccountPurchase$Table.ISCOMPLETED, (int) isCompletedValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.ISCOMPLETED);
    }
    if (model.billingUnit != null) {
      contentValues.put(AccountPurchase$Table.BILLINGUNIT, model.billingUnit);
    } else {
      contentValues.putNull(AccountPurchase$Table.BILLINGUNIT);
    }
    if (model.type != null) {
      contentValues.put(AccountPurchase$Table.TYPE, model.type);
    } else {
      contentValues.putNull(AccountPurchase$Table.TYPE);
    }
    final Object isNewlyPurchasedValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNewlyPurchased);
    if (isNewlyPurchasedValue != null) {
      contentValues.put(AccountPurchase$Table.ISNEWLYPURCHASED, (int) isNewlyPurchasedValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.ISNEWLYPURCHASED);
    }
    final Object isNewlyFilledValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNewlyFilled);
    if (isNewlyFilledValue != null) {
      contentValues.put(AccountPurchase$Table.ISNEWLYFILLED, (int) isNewlyFilledValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.ISNEWLYFILLED);
    }
    // Writes the foreign key under ACCOUNT_USERID, whose value is the column name userId.
    if (model.account != null) {
      if ((String)model.account.getValue("userId") != null) {
      contentValues.put(AccountPurchase$Table.ACCOUNT_USERID, (String)model.account.getValue("userId"));
    } else {
      contentValues.putNull(AccountPurchase$Table.ACCOUNT_USERID);
    }
    } else {
      contentValues.putNull(AccountPurchase$Table.ACCOUNT_USERID);
    }
  }

  /**
   * Produces exactly the same values as bindToContentValues, purchaseId included, because the
   * model supplies the key rather than the database. A column change made in one of the three bind
   * methods must be made in all three.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues,
      AccountPurchase model) {
    if (model.purchaseId != null) {
      contentValues.put(AccountPurchase$Table.PURCHASEID, model.purchaseId);
    } else {
      contentValues.putNull(AccountPurchase$Table.PURCHASEID);
    }
    if (model.amount != null) {
      contentValues.put(AccountPurchase$Table.AMOUNT, model.amount);
    } else {
      contentValues.putNull(AccountPurchase$Table.AMOUNT);
    }
    if (model.quantity != null) {
      contentValues.put(AccountPurchase$Table.QUANTITY, model.quantity);
    } else {
      contentValues.putNull(AccountPurchase$Table.QUANTITY);
    }
    if (model.status != null) {
      contentValues.put(AccountPurchase$Table.STATUS, model.status);
    } else {
      contentValues.putNull(AccountPurchase$Table.STATUS);
    }
    if (model.createdOn != null) {
      contentValues.put(AccountPurchase$Table.CREATEDON, model.createdOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.CREATEDON);
    }
    if (model.updatedOn != null) {
      contentValues.put(AccountPurchase$Table.UPDATEDON, model.updatedOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.UPDATEDON);
    }
    if (model.cancelledOn != null) {
      contentValues.put(AccountPurchase$Table.CANCELLEDON, model.cancelledOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.CANCELLEDON);
    }
    if (model.discountAmount != null) {
      contentValues.put(AccountPurchase$Table.DISCOUNTAMOUNT, model.discountAmount);
    } else {
      contentValues.putNull(AccountPurchase$Table.DISCOUNTAMOUNT);
    }
    if (model.price != null) {
      contentValues.put(AccountPurchase$Table.PRICE, model.price);
    } else {
      contentValues.putNull(AccountPurchase$Table.PRICE);
    }
    if (model.priorAuthCancelledOn != null) {
      contentValues.put(AccountPurchase$Table.PRIORAUTHCANCELLEDON, model.priorAuthCancelledOn);
    } else {
      contentValues.putNull(AccountPurchase$Table.PRIORAUTHCANCELLEDON);
    }
    // Boolean flags are converted and cast here exactly as in the other two bind methods.
    final Object reminderEmailSentValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.reminderEmailSent);
    if (reminderEmailSentValue != null) {
      contentValues.put(AccountPurchase$Table.REMINDEREMAILSENT, (int) reminderEmailSentValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.REMINDEREMAILSENT);
    }
    if (model.registrationCode != null) {
      contentValues.put(AccountPurchase$Table.REGISTRATIONCODE, model.registrationCode);
    } else {
      contentValues.putNull(AccountPurchase$Table.REGISTRATIONCODE);
    }
    if (model.alternateName != null) {
      contentValues.put(AccountPurchase$Table.ALTERNATENAME, model.alternateName);
    } else {
      contentValues.putNull(AccountPurchase$Table.ALTERNATENAME);
    }
    if (model.dosageForm != null) {
      contentValues.put(AccountPurchase$Table.DOSAGEFORM, model.dosageForm);
    } else {
      contentValues.putNull(AccountPurchase$Table.DOSAGEFORM);
    }
    if (model.medId != null) {
      contentValues.put(AccountPurchase$Table.MEDID, model.medId);
    } else {
      contentValues.putNull(AccountPurchase$Table.MEDID);
    }
    if (model.medNameId != null) {
      contentValues.put(AccountPurchase$Table.MEDNAMEID, model.medNameId);
    } else {
      contentValues.putNull(AccountPurchase$Table.MEDNAMEID);
    }
    if (model.name != null) {
      contentValues.put(AccountPurchase$Table.NAME, model.name);
    } else {
      contentValues.putNull(AccountPurchase$Table.NAME);
    }
    if (model.route != null) {
      contentValues.put(AccountPurchase$Table.ROUTE, model.route);
    } else {
      contentValues.putNull(AccountPurchase$Table.ROUTE);
    }
    if (model.strength != null) {
      contentValues.put(AccountPurchase$Table.STRENGTH, model.strength);
    } else {
      contentValues.putNull(AccountPurchase$Table.STRENGTH);
    }
    if (model.strengthUom != null) {
      contentValues.put(AccountPurchase$Table.STRENGTHUOM, model.strengthUom);
    } else {
      contentValues.putNull(AccountPurchase$Table.STRENGTHUOM);
    }
    final Object isCompletedValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isCompleted);
    if (isCompletedValue != null) {
      contentValues.put(AccountPurchase$Table.ISCOMPLETED, (int) isCompletedValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.ISCOMPLETED);
    }
    if (model.billingUnit != null) {
      contentValues.put(AccountPurchase$Table.BILLINGUNIT, model.billingUnit);
    } else {
      contentValues.putNull(AccountPurchase$Table.BILLINGUNIT);
    }
    if (model.type != null) {
      contentValues.put(AccountPurchase$Table.TYPE, model.type);
    } else {
      contentValues.putNull(AccountPurchase$Table.TYPE);
    }
    final Object isNewlyPurchasedValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNewlyPurchased);
    if (isNewlyPurchasedValue != null) {
      contentValues.put(AccountPurchase$Table.ISNEWLYPURCHASED, (int) isNewlyPurchasedValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.ISNEWLYPURCHASED);
    }
    final Object isNewlyFilledValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNewlyFilled);
    if (isNewlyFilledValue != null) {
      contentValues.put(AccountPurchase$Table.ISNEWLYFILLED, (int) isNewlyFilledValue);
    } else {
      contentValues.putNull(AccountPurchase$Table.ISNEWLYFILLED);
    }
    if (model.account != null) {
      if ((String)model.account.getValue("userId") != null) {
      contentValues.put(AccountPurchase$Table.ACCOUNT_USERID, (String)model.account.getValue("userId"));
    } else {
      contentValues.putNull(AccountPurchase$Table.ACCOUNT_USERID);
    }
    } else {
      contentValues.putNull(AccountPurchase$Table.ACCOUNT_USERID);
    }
  }

  @Override
  public boolean exists(AccountPurchase model) {
    // Builds a SELECT on the AccountPurchase table filtered by getPrimaryModelWhere and returns
    // true when at least one row matches, so existence depends on purchaseId alone.
    return new Select().from(AccountPurchase.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Fills an existing model from the cursor's current row, so the caller must position the cursor
   * first. Each column is looked up by name; an index of -1 means the query did not select that
   * column, and the field then keeps its prior value. A selected SQL NULL sets the field to null.
   */
  @Override
  public void loadFromCursor(Cursor cursor, AccountPurchase model) {
         
    int index_purchaseId = cursor.getColumnIndex("purchaseId");
    if(index_purchaseId != -1) {
        if (cursor.isNull(index_purchaseId)) {
                model.purchaseId = null;
              } else {
                model.purchaseId = cursor.getString(index_purchaseId);
              }
    }
    int index_amount = cursor.getColumnIndex("amount");
    if(index_amount != -1) {
        if (cursor.isNull(index_amount)) {
                model.amount = null;
              } else {
                model.amount = cursor.getString(index_amount);
              }
    }
    int index_quantity = cursor.getColumnIndex("quantity");
    if(index_quantity != -1) {
        if (cursor.isNull(index_quantity)) {
                model.quantity = null;
              } else {
                // Read as a double to mirror the REAL binding, then autoboxed into the Double
                // field.
                model.quantity = cursor.getDouble(index_quantity);
              }
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1) {
        if (cursor.isNull(index_status)) {
                model.status = null;
              } else {
                model.status = cursor.getString(index_status);
              }
    }
    int index_createdOn = cursor.getColumnIndex("createdOn");
    if(index_createdOn != -1) {
        if (cursor.isNull(index_createdOn)) {
                model.createdOn = null;
              } else {
                model.createdOn = cursor.getString(index_createdOn);
              }
    }
    int index_updatedOn = cursor.getColumnIndex("updatedOn");
    if(index_updatedOn != -1) {
        if (cursor.isNull(index_updatedOn)) {
                model.updatedOn = null;
              } else {
                model.updatedOn = cursor.getString(index_updatedOn);
              }
    }
    int index_cancelledOn = cursor.getColumnIndex("cancelledOn");
    if(index_cancelledOn != -1) {
        if (cursor.isNull(index_cancelledOn)) {
                model.cancelledOn = null;
              } else {
                model.cancelledOn = cursor.getString(index_cancelledOn);
              }
    }
    int index_discountAmount = cursor.getColumnIndex("discountAmount");
    if(index_discountAmount != -1) {
        if (cursor.isNull(index_discountAmount)) {
                model.discountAmount = null;
              } else {
                model.discountAmount = cursor.getString(index_discountAmount);
              }
    }
    int index_price = cursor.getColumnIndex("price");
    if(index_price != -1) {
        if (cursor.isNull(index_price)) {
                model.price = null;
              } else {
                model.price = cursor.getString(index_price);
              }
    }
    int index_priorAuthCancelledOn = cursor.getColumnIndex("priorAuthCancelledOn");
    if(index_priorAuthCancelledOn != -1) {
        if (cursor.isNull(index_priorAuthCancelledOn)) {
                model.priorAuthCancelledOn = null;
              } else {
                model.priorAuthCancelledOn = cursor.getString(index_priorAuthCancelledOn);
              }
    }
    int index_reminderEmailSent = cursor.getColumnIndex("reminderEmailSent");
    if(index_reminderEmailSent != -1) {
        if (cursor.isNull(index_reminderEmailSent)) {
                // A NULL column is still handed to the converter's getModelValue instead of being
                // assigned null directly, so the converter decides what an absent value becomes.
                model.reminderEmailSent = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
              } else {
                // The stored value is read as an int and turned back into a Boolean by the same
                // converter used when binding.
                model.reminderEmailSent = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_reminderEmailSent));
              }
    }
    int index_registrationCode = cursor.getColumnIndex("registrationCode");
    if(index_registrationCode != -1) {
        if (cursor.isNull(index_registrationCode)) {
                model.registrationCode = null;
              } else {
                model.registrationCode = cursor.getString(index_registrationCode);
              }
    }
    int index_alternateName = cursor.getColumnIndex("alternateName");
    if(index_alternateName != -1) {
        if (cursor.isNull(index_alternateName)) {
                model.alternateName = null;
              } else {
                model.alternateName = cursor.getString(index_alternateName);
              }
    }
    int index_dosageForm = cursor.getColumnIndex("dosageForm");
    if(index_dosageForm != -1) {
        if (cursor.isNull(index_dosageForm)) {
                model.dosageForm = null;
              } else {
                model.dosageForm = cursor.getString(index_dosageForm);
              }
    }
    int index_medId = cursor.getColumnIndex("medId");
    if(index_medId != -1) {
        if (cursor.isNull(index_medId)) {
                model.medId = null;
              } else {
                model.medId = cursor.getString(index_medId);
              }
    }
    int index_medNameId = cursor.getColumnIndex("medNameId");
    if(index_medNameId != -1) {
        if (cursor.isNull(index_medNameId)) {
                model.medNameId = null;
              } else {
                model.medNameId = cursor.getString(index_medNameId);
              }
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1) {
        if (cursor.isNull(index_name)) {
                model.name = null;
              } else {
                model.name = cursor.getString(index_name);
              }
    }
    int index_route = cursor.getColumnIndex("route");
    if(index_route != -1) {
        if (cursor.isNull(index_route)) {
                model.route = null;
              } else {
                model.route = cursor.getString(index_route);
              }
    }
    int index_strength = cursor.getColumnIndex("strength");
    if(index_strength != -1) {
        if (cursor.isNull(index_strength)) {
                model.strength = null;
              } else {
                model.strength = cursor.getString(index_strength);
              }
    }
    int index_strengthUom = cursor.getColumnIndex("strengthUom");
    if(index_strengthUom != -1) {
        if (cursor.isNull(index_strengthUom)) {
                model.strengthUom = null;
              } else {
                model.strengthUom = cursor.getString(index_strengthUom);
              }
    }
    int index_isCompleted = cursor.getColumnIndex("isCompleted");
    if(index_isCompleted != -1) {
        if (cursor.isNull(index_isCompleted)) {
                model.isCompleted = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
              } else {
                model.isCompleted = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isCompleted));
              }
    }
    int index_billingUnit = cursor.getColumnIndex("billingUnit");
    if(index_billingUnit != -1) {
        if (cursor.isNull(index_billingUnit)) {
                model.billingUnit = null;
              } else {
                model.billingUnit = cursor.getString(index_billingUnit);
              }
    }
    // The column literally named type goes into the model's type field as TEXT, like the other
    // string columns.
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1) {
        if (cursor.isNull(index_type)) {
                model.type = null;
              } else {
                model.type = cursor.getString(index_type);
              }
    }
    int index_isNewlyPurchased = cursor.getColumnIndex("isNewlyPurchased");
    if(index_isNewlyPurchased != -1) {
        if (cursor.isNull(index_isNewlyPurchased)) {
                model.isNewlyPurchased = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
              } else {
                model.isNewlyPurchased = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isNewlyPurchased));
              }
    }
    int index_isNewlyFilled = cursor.getColumnIndex("isNewlyFilled");
    if(index_isNewlyFilled != -1) {
        if (cursor.isNull(index_isNewlyFilled)) {
                model.isNewlyFilled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
              } else {
                model.isNewlyFilled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isNewlyFilled));
              }
    }
    // The foreign key is restored only when the userId column is present and non-NULL. In that
    // case a fresh ForeignKeyContainer holding just that key replaces any previous account, and
    // the Account row is not loaded. When the column is absent or NULL, account is left unchanged
    // rather than cleared.
    int index_userId = cursor.getColumnIndex("userId");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.account = new ForeignKeyContainer<>(Account.class);
      model.account.put("userId", cursor.getString(index_userId));
    }
  }

  /**
   * The caching id is the primary key, so two models with the same purchaseId share one cache
   * identity.
   */
  @Override
  public Object getCachingId(AccountPurchase model) {
    return model.purchaseId;
  }

  @Override
  public String getCachingColumnName() {
    return AccountPurchase$Table.PURCHASEID;
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int purchaseId) {
    // The parameter named purchaseId is the cursor column index of the caching column, not a key
    // value. The key is read as a String to match getCachingId.
    return cursor.getString(purchaseId);
  }

  public ConditionQueryBuilder<AccountPurchase> getPrimaryModelWhere(
      AccountPurchase model) {
    // Matches the row whose purchaseId equals the model's key; exists builds its query on this
    // condition.
    return new ConditionQueryBuilder<>(
        AccountPurchase.class,Condition.column(AccountPurchase$Table.PURCHASEID).is(model.purchaseId));
  }

  public ConditionQueryBuilder<AccountPurchase> createPrimaryModelWhere() {
    // Same condition shape as getPrimaryModelWhere, with the string "?" as the value instead of
    // any model's key.
    return new ConditionQueryBuilder<>(
        AccountPurchase.class,Condition.column(AccountPurchase$Table.PURCHASEID).is("?"));
  }

  public String getCreationQuery() {
    // Column types follow the bind calls: string fields are TEXT, quantity is REAL and converted
    // Booleans are INTEGER. The %1s slot is filled with the Account table name from FlowManager,
    // so userId references that table's userId column. NO ACTION means changes to an Account row
    // are never cascaded to purchase rows. IF NOT EXISTS leaves an existing table untouched, so a
    // column added here does not reach a table that was already created.
    return String.format("CREATE TABLE IF NOT EXISTS `AccountPurchase`(`purchaseId` TEXT, `amount` TEXT, `quantity` REAL, `status` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `cancelledOn` TEXT, `discountAmount` TEXT, `price` TEXT, `priorAuthCancelledOn` TEXT, `reminderEmailSent` INTEGER, `registrationCode` TEXT, `alternateName` TEXT, `dosageForm` TEXT, `medId` TEXT, `medNameId` TEXT, `name` TEXT, `route` TEXT, `strength` TEXT, `strengthUom` TEXT, `isCompleted` INTEGER, `billingUnit` TEXT, `type` TEXT, `isNewlyPurchased` INTEGER, `isNewlyFilled` INTEGER,  `userId` TEXT, PRIMARY KEY(`purchaseId`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(Account.class));
  }

  @Override
  public final AccountPurchase newInstance() {
    // Returns a model whose own fields are all null until loadFromCursor or a caller fills them.
    return new AccountPurchase();
  }
}
