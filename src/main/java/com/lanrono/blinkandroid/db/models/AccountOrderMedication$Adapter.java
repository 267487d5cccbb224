/*
 * Maps AccountOrderMedication objects to and from rows of one SQLite table for the DBFlow
 * framework, which calls these overrides to save, load, check and delete models. Writes go two
 * ways: positional binding into the prepared INSERT from getInsertStatementQuery, or named
 * ContentValues keyed by the AccountOrderMedication$Table constants. Reads copy cursor columns
 * back onto a model and then eagerly load its coupons. ampId is the single primary key and also
 * the cache key, so the WHERE builders, exists and the caching methods all rely on it. Deletion
 * removes the medication's Coupon rows before the row itself.
 */
package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Keeps no state of its own. Every method works only on its arguments, static table constants and
 * FlowManager, so one instance can serve any number of models.
 */
public final class AccountOrderMedication$Adapter extends ModelAdapter<AccountOrderMedication> {

  @Override
  public Class<AccountOrderMedication> getModelClass() {
    return AccountOrderMedication.class;
  }

  @Override
  public String getTableName() {
    return AccountOrderMedication$Table.TABLE_NAME;
  }

  /**
   * bindToStatement fills the 22 placeholders by position, so this column order is the contract,
   * with ACCOUNTORDERID second. Adding, removing or reordering a column means changing this text,
   * bindToStatement and the CREATE TABLE text together. The upper-case names still reach the
   * camelCase columns because SQLite matches identifiers without regard to case.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `AccountOrderMedication` (`AMPID`, `ACCOUNTORDERID`, `BILLINGUNIT`, `FILLEDON`, `ISREPLACEMENT`, `MEDID`, `MEDNAMEID`, `NAME`, `ALTERNATENAME`, `PRICE`, `PRICEWITHCOUPONS`, `QUANTITY`, `ROUTE`, `STATUS`, `STATUS2`, `STRENGTH`, `STRENGTHUOM`, `TYPE`, `UNCPRICE`, `CANCELLEDON`, `DOSAGEFORM`, `DOSAGESHORTFORM`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds each field to its 1-based placeholder. Null object fields go through bindNull rather
   * than bindString, since Android's bindString rejects a null value with an
   * IllegalArgumentException.
   */
  @Override
  public void bindToStatement(final SQLiteStatement statement, final AccountOrderMedication model) {
    if (null != model.ampId) {
      statement.bindString(1, model.ampId);
    } else {
      statement.bindNull(1);
    }
    if (null != model.accountOrderId) {
      statement.bindString(2, model.accountOrderId);
    } else {
      statement.bindNull(2);
    }
    if (null != model.billingUnit) {
      statement.bindString(3, model.billingUnit);
    } else {
      statement.bindNull(3);
    }
    if (null != model.filledOn) {
      statement.bindString(4, model.filledOn);
    } else {
      statement.bindNull(4);
    }
    // isReplacement is a primitive boolean, so it autoboxes and is never null itself. The NULL
    // branch runs only if the Boolean converter returns null. The next line unboxes the
    // converter's result as an int, so the converter must return an Integer.
    Object modelisReplacement = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isReplacement);
    if (null != modelisReplacement) {
      statement.bindLong(5, (int) modelisReplacement);
    } else {
      statement.bindNull(5);
    }
    if (null != model.medId) {
      statement.bindString(6, model.medId);
    } else {
      statement.bindNull(6);
    }
    if (null != model.medNameId) {
      statement.bindString(7, model.medNameId);
    } else {
      statement.bindNull(7);
    }
    if (null != model.name) {
      statement.bindString(8, model.name);
    } else {
      statement.bindNull(8);
    }
    if (null != model.alternateName) {
      statement.bindString(9, model.alternateName);
    } else {
      statement.bindNull(9);
    }
    if (null != model.price) {
      statement.bindString(10, model.price);
    } else {
      statement.bindNull(10);
    }
    if (null != model.priceWithCoupons) {
      statement.bindString(11, model.priceWithCoupons);
    } else {
      statement.bindNull(11);
    }
    // quantity is a primitive double and always has a value. A model built with the no-argument
    // constructor stores 0.0 here.
    statement.bindDouble(12, model.quantity);
    if (null != model.route) {
      statement.bindString(13, model.route);
    } else {
      statement.bindNull(13);
    }
    if (null != model.status) {
      statement.bindString(14, model.status);
    } else {
      statement.bindNull(14);
    }
    if (null != model.status2) {
      statement.bindString(15, model.status2);
    } else {
      statement.bindNull(15);
    }
    if (null != model.strength) {
      statement.bindString(16, model.strength);
    } else {
      statement.bindNull(16);
    }
    if (null != model.strengthUom) {
      statement.bindString(17, model.strengthUom);
    } else {
      statement.bindNull(17);
    }
    if (null != model.type) {
      statement.bindString(18, model.type);
    } else {
      statement.bindNull(18);
    }
    if (null != model.uncPrice) {
      statement.bindString(19, model.uncPrice);
    } else {
      statement.bindNull(19);
    }
    if (null != model.cancelledOn) {
      statement.bindString(20, model.cancelledOn);
    } else {
      statement.bindNull(20);
    }
    if (null != model.dosageForm) {
      statement.bindString(21, model.dosageForm);
    } else {
      statement.bindNull(21);
    }
    if (null != model.dosageShortForm) {
      statement.bindString(22, model.dosageShortForm);
    } else {
      statement.bindNull(22);
    }
  }

  /**
   * Fills ContentValues with every column and writes explicit NULLs as well. When these values
   * drive an UPDATE, a column left out would keep its old value while a NULL entry clears it. So a
   * model whose price became null also clears price in the row.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, AccountOrderMedication model) {
    if (model.ampId != null) {
      contentValues.put(AccountOrderMedication$Table.AMPID, model.ampId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.AMPID);
    }
    if (model.accountOrderId != null) {
      contentValues.put(AccountOrderMedication$Table.ACCOUNTORDERID, model.accountOrderId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ACCOUNTORDERID);
    }
    if (model.billingUnit != null) {
      contentValues.put(AccountOrderMedication$Table.BILLINGUNIT, model.billingUnit);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.BILLINGUNIT);
    }
    if (model.filledOn != null) {
      contentValues.put(AccountOrderMedication$Table.FILLEDON, model.filledOn);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.FILLEDON);
    }
    // Same converter step as in bindToStatement. The cast to Integer throws ClassCastException if
    // the converter returns any other type.
    Object modelisReplacement = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isReplacement);
    if (modelisReplacement != null) {
      contentValues.put(AccountOrderMedication$Table.ISREPLACEMENT, (Integer) modelisReplacement);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ISREPLACEMENT);
    }
    if (model.medId != null) {
      contentValues.put(AccountOrderMedication$Table.MEDID, model.medId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.MEDID);
    }
    if (model.medNameId != null) {
      contentValues.put(AccountOrderMedication$Table.MEDNAMEID, model.medNameId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.MEDNAMEID);
    }
    if (model.name != null) {
      contentValues.put(AccountOrderMedication$Table.NAME, model.name);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.NAME);
    }
    if (model.alternateName != null) {
      contentValues.put(AccountOrderMedication$Table.ALTERNATENAME, model.alternateName);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ALTERNATENAME);
    }
    if (model.price != null) {
      contentValues.put(AccountOrderMedication$Table.PRICE, model.price);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.PRICE);
    }
    if (model.priceWithCoupons != null) {
      contentValues.put(AccountOrderMedication$Table.PRICEWITHCOUPONS, model.priceWithCoupons);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.PRICEWITHCOUPONS);
    }
    // ContentValues.put has a Double overload, so quantity autoboxes and is stored as a number,
    // matching the REAL column.
    contentValues.put(AccountOrderMedication$Table.QUANTITY, model.quantity);
    if (model.route != null) {
      contentValues.put(AccountOrderMedication$Table.ROUTE, model.route);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ROUTE);
    }
    if (model.status != null) {
      contentValues.put(AccountOrderMedication$Table.STATUS, model.status);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STATUS);
    }
    if (model.status2 != null) {
      contentValues.put(AccountOrderMedication$Table.STATUS2, model.status2);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STATUS2);
    }
    if (model.strength != null) {
      contentValues.put(AccountOrderMedication$Table.STRENGTH, model.strength);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STRENGTH);
    }
    if (model.strengthUom != null) {
      contentValues.put(AccountOrderMedication$Table.STRENGTHUOM, model.strengthUom);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STRENGTHUOM);
    }
    if (model.type != null) {
      contentValues.put(AccountOrderMedication$Table.TYPE, model.type);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.TYPE);
    }
    if (model.uncPrice != null) {
      contentValues.put(AccountOrderMedication$Table.UNCPRICE, model.uncPrice);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.UNCPRICE);
    }
    if (model.cancelledOn != null) {
      contentValues.put(AccountOrderMedication$Table.CANCELLEDON, model.cancelledOn);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.CANCELLEDON);
    }
    if (model.dosageForm != null) {
      contentValues.put(AccountOrderMedication$Table.DOSAGEFORM, model.dosageForm);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.DOSAGEFORM);
    }
    if (model.dosageShortForm != null) {
      contentValues.put(AccountOrderMedication$Table.DOSAGESHORTFORM, model.dosageShortForm);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.DOSAGESHORTFORM);
    }
  }

  /**
   * Produces the same keys and values as bindToContentValues, entry for entry. This includes
   * ampId, the TEXT primary key, which has no auto-increment and must come from the model itself.
   * Keep the two methods in step when columns change.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, AccountOrderMedication model) {
    if (model.ampId != null) {
      contentValues.put(AccountOrderMedication$Table.AMPID, model.ampId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.AMPID);
    }
    if (model.accountOrderId != null) {
      contentValues.put(AccountOrderMedication$Table.ACCOUNTORDERID, model.accountOrderId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ACCOUNTORDERID);
    }
    if (model.billingUnit != null) {
      contentValues.put(AccountOrderMedication$Table.BILLINGUNIT, model.billingUnit);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.BILLINGUNIT);
    }
    if (model.filledOn != null) {
      contentValues.put(AccountOrderMedication$Table.FILLEDON, model.filledOn);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.FILLEDON);
    }
    Object modelisReplacement = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isReplacement);
    if (modelisReplacement != null) {
      contentValues.put(AccountOrderMedication$Table.ISREPLACEMENT, (Integer) modelisReplacement);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ISREPLACEMENT);
    }
    if (model.medId != null) {
      contentValues.put(AccountOrderMedication$Table.MEDID, model.medId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.MEDID);
    }
    if (model.medNameId != null) {
      contentValues.put(AccountOrderMedication$Table.MEDNAMEID, model.medNameId);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.MEDNAMEID);
    }
    if (model.name != null) {
      contentValues.put(AccountOrderMedication$Table.NAME, model.name);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.NAME);
    }
    if (model.alternateName != null) {
      contentValues.put(AccountOrderMedication$Table.ALTERNATENAME, model.alternateName);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ALTERNATENAME);
    }
    if (model.price != null) {
      contentValues.put(AccountOrderMedication$Table.PRICE, model.price);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.PRICE);
    }
    if (model.priceWithCoupons != null) {
      contentValues.put(AccountOrderMedication$Table.PRICEWITHCOUPONS, model.priceWithCoupons);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.PRICEWITHCOUPONS);
    }
    contentValues.put(AccountOrderMedication$Table.QUANTITY, model.quantity);
    if (model.route != null) {
      contentValues.put(AccountOrderMedication$Table.ROUTE, model.route);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.ROUTE);
    }
    if (model.status != null) {
      contentValues.put(AccountOrderMedication$Table.STATUS, model.status);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STATUS);
    }
    if (model.status2 != null) {
      contentValues.put(AccountOrderMedication$Table.STATUS2, model.status2);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STATUS2);
    }
    if (model.strength != null) {
      contentValues.put(AccountOrderMedication$Table.STRENGTH, model.strength);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STRENGTH);
    }
    if (model.strengthUom != null) {
      contentValues.put(AccountOrderMedication$Table.STRENGTHUOM, model.strengthUom);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.STRENGTHUOM);
    }
    if (model.type != null) {
      contentValues.put(AccountOrderMedication$Table.TYPE, model.type);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.TYPE);
    }
    if (model.uncPrice != null) {
      contentValues.put(AccountOrderMedication$Table.UNCPRICE, model.uncPrice);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.UNCPRICE);
    }
    if (model.cancelledOn != null) {
      contentValues.put(AccountOrderMedication$Table.CANCELLEDON, model.cancelledOn);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.CANCELLEDON);
    }
    if (model.dosageForm != null) {
      contentValues.put(AccountOrderMedication$Table.DOSAGEFORM, model.dosageForm);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.DOSAGEFORM);
    }
    if (model.dosageShortForm != null) {
      contentValues.put(AccountOrderMedication$Table.DOSAGESHORTFORM, model.dosageShortForm);
    } else {
      contentValues.putNull(AccountOrderMedication$Table.DOSAGESHORTFORM);
    }
  }

  /**
   * Runs a SELECT on the primary-key condition from getPrimaryModelWhere and returns whether it
   * yields at least one row.
   */
  @Override
  public boolean exists(AccountOrderMedication model) {
    return new Select().from(AccountOrderMedication.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Copies each column present in the cursor onto the model. A column missing from the projection
   * (index -1) leaves the field's current value untouched, so a partial SELECT changes only the
   * columns it names. Text columns holding NULL are detected with isNull and set to null
   * explicitly.
   */
  @Override
  public void loadFromCursor(final Cursor cursor, final AccountOrderMedication model) {
    int indexampId = cursor.getColumnIndex(AccountOrderMedication$Table.AMPID);
    if (indexampId != -1) {
      if (cursor.isNull(indexampId)) {
        model.ampId = null;
      } else {
        model.ampId = cursor.getString(indexampId);
      }
    }
    int indexaccountOrderId = cursor.getColumnIndex(AccountOrderMedication$Table.ACCOUNTORDERID);
    if (indexaccountOrderId != -1) {
      if (cursor.isNull(indexaccountOrderId)) {
        model.accountOrderId = null;
      } else {
        model.accountOrderId = cursor.getString(indexaccountOrderId);
      }
    }
    int indexbillingUnit = cursor.getColumnIndex(AccountOrderMedication$Table.BILLINGUNIT);
    if (indexbillingUnit != -1) {
      if (cursor.isNull(indexbillingUnit)) {
        model.billingUnit = null;
      } else {
        model.billingUnit = cursor.getString(indexbillingUnit);
      }
    }
    int indexfilledOn = cursor.getColumnIndex(AccountOrderMedication$Table.FILLEDON);
    if (indexfilledOn != -1) {
      if (cursor.isNull(indexfilledOn)) {
        model.filledOn = null;
      } else {
        model.filledOn = cursor.getString(indexfilledOn);
      }
    }
    // isReplacement and quantity are read without an isNull check because their fields are
    // primitives. The stored int passes back through the same Boolean converter in reverse.
    int indexisReplacement = cursor.getColumnIndex(AccountOrderMedication$Table.ISREPLACEMENT);
    if (indexisReplacement != -1) {
      model.isReplacement = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexisReplacement));
    }
    int indexmedId = cursor.getColumnIndex(AccountOrderMedication$Table.MEDID);
    if (indexmedId != -1) {
      if (cursor.isNull(indexmedId)) {
        model.medId = null;
      } else {
        model.medId = cursor.getString(indexmedId);
      }
    }
    int indexmedNameId = cursor.getColumnIndex(AccountOrderMedication$Table.MEDNAMEID);
    if (indexmedNameId != -1) {
      if (cursor.isNull(indexmedNameId)) {
        model.medNameId = null;
      } else {
        model.medNameId = cursor.getString(indexmedNameId);
      }
    }
    int indexname = cursor.getColumnIndex(AccountOrderMedication$Table.NAME);
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
    int indexalternateName = cursor.getColumnIndex(AccountOrderMedication$Table.ALTERNATENAME);
    if (indexalternateName != -1) {
      if (cursor.isNull(indexalternateName)) {
        model.alternateName = null;
      } else {
        model.alternateName = cursor.getString(indexalternateName);
      }
    }
    int indexprice = cursor.getColumnIndex(AccountOrderMedication$Table.PRICE);
    if (indexprice != -1) {
      if (cursor.isNull(indexprice)) {
        model.price = null;
      } else {
        model.price = cursor.getString(indexprice);
      }
    }
    int indexpriceWithCoupons = cursor.getColumnIndex(AccountOrderMedication$Table.PRICEWITHCOUPONS);
    if (indexpriceWithCoupons != -1) {
      if (cursor.isNull(indexpriceWithCoupons)) {
        model.priceWithCoupons = null;
      } else {
        model.priceWithCoupons = cursor.getString(indexpriceWithCoupons);
      }
    }
    // The REAL column is read back as a double, the same type bindDouble writes.
    int indexquantity = cursor.getColumnIndex(AccountOrderMedication$Table.QUANTITY);
    if (indexquantity != -1) {
      model.quantity = cursor.getDouble(indexquantity);
    }
    int indexroute = cursor.getColumnIndex(AccountOrderMedication$Table.ROUTE);
    if (indexroute != -1) {
      if (cursor.isNull(indexroute)) {
        model.route = null;
      } else {
        model.route = cursor.getString(indexroute);
      }
    }
    int indexstatus = cursor.getColumnIndex(AccountOrderMedication$Table.STATUS);
    if (indexstatus != -1) {
      if (cursor.isNull(indexstatus)) {
        model.status = null;
      } else {
        model.status = cursor.getString(indexstatus);
      }
    }
    int indexstatus2 = cursor.getColumnIndex(AccountOrderMedication$Table.STATUS2);
    if (indexstatus2 != -1) {
      if (cursor.isNull(indexstatus2)) {
        model.status2 = null;
      } else {
        model.status2 = cursor.getString(indexstatus2);
      }
    }
    int indexstrength = cursor.getColumnIndex(AccountOrderMedication$Table.STRENGTH);
    if (indexstrength != -1) {
      if (cursor.isNull(indexstrength)) {
        model.strength = null;
      } else {
        model.strength = cursor.getString(indexstrength);
      }
    }
    int indexstrengthUom = cursor.getColumnIndex(AccountOrderMedication$Table.STRENGTHUOM);
    if (indexstrengthUom != -1) {
      if (cursor.isNull(indexstrengthUom)) {
        model.strengthUom = null;
      } else {
        model.strengthUom = cursor.getString(indexstrengthUom);
      }
    }
    int indextype = cursor.getColumnIndex(AccountOrderMedication$Table.TYPE);
    if (indextype != -1) {
      if (cursor.isNull(indextype)) {
        model.type = null;
      } else {
        model.type = cursor.getString(indextype);
      }
    }
    int indexuncPrice = cursor.getColumnIndex(AccountOrderMedication$Table.UNCPRICE);
    if (indexuncPrice != -1) {
      if (cursor.isNull(indexuncPrice)) {
        model.uncPrice = null;
      } else {
        model.uncPrice = cursor.getString(indexuncPrice);
      }
    }
    int indexcancelledOn = cursor.getColumnIndex(AccountOrderMedication$Table.CANCELLEDON);
    if (indexcancelledOn != -1) {
      if (cursor.isNull(indexcancelledOn)) {
        model.cancelledOn = null;
      } else {
        model.cancelledOn = cursor.getString(indexcancelledOn);
      }
    }
    int indexdosageForm = cursor.getColumnIndex(AccountOrderMedication$Table.DOSAGEFORM);
    if (indexdosageForm != -1) {
      if (cursor.isNull(indexdosageForm)) {
        model.dosageForm = null;
      } else {
        model.dosageForm = cursor.getString(indexdosageForm);
      }
    }
    int indexdosageShortForm = cursor.getColumnIndex(AccountOrderMedication$Table.DOSAGESHORTFORM);
    if (indexdosageShortForm != -1) {
      if (cursor.isNull(indexdosageShortForm)) {
        model.dosageShortForm = null;
      } else {
        model.dosageShortForm = cursor.getString(indexdosageShortForm);
      }
    }
    // Must come after every column is set, because getCoupons queries by the freshly loaded ampId.
    // It fills model.coupons eagerly unless that list is already non-empty, adding one Coupon
    // query per row loaded.
    model.getCoupons();
  }

  /**
   * The cache identifies models by ampId, the same value as the primary key, so two model objects
   * with equal ampId map to one cache entry.
   */
  @Override
  public Object getCachingId(AccountOrderMedication model) {
    return model.ampId;
  }

  @Override
  public String getCachingColumnName() {
    return AccountOrderMedication$Table.AMPID;
  }

  /**
   * The index given is the cursor position of the column named by getCachingColumnName. The key is
   * read as text to match the String that getCachingId returns, since a numeric read would not
   * compare equal to it.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int indexampId) {
    return cursor.getString(indexampId);
  }

  /**
   * Builds the condition ampId = <model's value> for one model. exists selects its row through
   * this, so it must name exactly the primary-key column from the CREATE TABLE text.
   */
  @Override
  public ConditionQueryBuilder<AccountOrderMedication> getPrimaryModelWhere(AccountOrderMedication model) {
    return new ConditionQueryBuilder<>(AccountOrderMedication.class, Condition.column(AccountOrderMedication$Table.AMPID).is(model.ampId));
  }

  /**
   * Same condition with the literal "?" in place of the value. This gives a where template whose
   * key is supplied later instead of taken from a model.
   */
  @Override
  public ConditionQueryBuilder<AccountOrderMedication> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(AccountOrderMedication.class, Condition.column(AccountOrderMedication$Table.AMPID).is("?"));
  }

  /**
   * isReplacement is INTEGER to hold the converter's int and quantity is REAL. All other fields,
   * including prices and dates, are TEXT, and ampId is the sole PRIMARY KEY. IF NOT EXISTS makes
   * repeat calls harmless, but an existing table is not altered when columns are added here.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AccountOrderMedication`(`ampId` TEXT, `accountOrderId` TEXT, `billingUnit` TEXT, `filledOn` TEXT, `isReplacement` INTEGER, `medId` TEXT, `medNameId` TEXT, `name` TEXT, `alternateName` TEXT, `price` TEXT, `priceWithCoupons` TEXT, `quantity` REAL, `route` TEXT, `status` TEXT, `status2` TEXT, `strength` TEXT, `strengthUom` TEXT, `type` TEXT, `uncPrice` TEXT, `cancelledOn` TEXT, `dosageForm` TEXT, `dosageShortForm` TEXT, PRIMARY KEY(`ampId`));";
  }

  /**
   * Removes the Coupon rows linked by accountOrderMedicationId first, then the medication row, so
   * those coupons go together with their parent.
   */
  @Override
  public final void delete(AccountOrderMedication model) {
    // getCoupons loads the list from the Coupon table if the model holds none. onExecute is called
    // directly, so the coupon deletes finish before the next lines run.
    new DeleteModelListTransaction<Coupon>(ProcessModelInfo.withModels(model.getCoupons())).onExecute();
    // Drops the deleted coupon objects so a later getCoupons call on this model queries the table
    // again instead of returning them.
    model.coupons = null;
    // The base class then deletes the medication row itself.
    super.delete(model);
  }

  /**
   * Supplies a blank model with no constructor work: object fields start null, quantity 0.0 and
   * isReplacement false. Columns absent from a later cursor load keep these defaults.
   */
  @Override
  public final AccountOrderMedication newInstance() {
    return new AccountOrderMedication();
  }
}
