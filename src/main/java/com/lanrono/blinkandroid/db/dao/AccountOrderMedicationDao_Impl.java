/*
 * Backs AccountOrderMedicationDao with concrete SQL over the AccountOrderMedication table, using a
 * Room database. One insert-or-replace adapter writes its 22 columns, and
 * getAccountOrderMedications reads them back field by field. The constructor builds the adapter
 * and two shared delete statements once. Save and both deletes run in a transaction that commits
 * only when setTransactionSuccessful is reached, and each delete releases its statement after the
 * transaction ends. Most fields travel as strings, isReplacement as an integer 1 or 0 and quantity
 * as a double. Adding or renaming a column means changing its bind position, its column name and
 * its read-back step together.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.AccountOrderMedication;

import java.util.ArrayList;
import java.util.List;

public class AccountOrderMedicationDao_Impl implements AccountOrderMedicationDao {
  private final RoomDatabase __db;

  /**
   * The single INSERT OR REPLACE used by save; a row that clashes on a unique column is dropped
   * and replaced in full, not merged field by field.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAccountOrderMedication;

  /**
   * Shared statements lend out one compiled statement at a time and must get it back through
   * release, which both delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountOrderMedications;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * The adapter and both shared statements are created here against the database passed in, so
   * every method of this instance uses that one RoomDatabase.
   */
  public AccountOrderMedicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountOrderMedication = new EntityInsertionAdapter<AccountOrderMedication>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n binds the nth column named here, so bind must keep that order: ampId is
        // position 1, isReplacement position 5, quantity position 12 and dosageShortForm position
        // 22.
        return "INSERT OR REPLACE INTO `AccountOrderMedication`(`ampId`,`accountOrderId`,`billingUnit`,`filledOn`,`isReplacement`,`medId`,`medNameId`,`name`,`alternateName`,`price`,`priceWithCoupons`,`quantity`,`route`,`status`,`status2`,`strength`,`strengthUom`,`type`,`uncPrice`,`cancelledOn`,`dosageForm`,`dosageShortForm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountOrderMedication value) {
        // Each nullable string field is bound as SQL NULL when absent, rather than being passed to
        // bindString.
        if (value.ampId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ampId);
        }
        if (value.accountOrderId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accountOrderId);
        }
        if (value.billingUnit == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.billingUnit);
        }
        if (value.filledOn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filledOn);
        }
        // isReplacement is a primitive boolean, so it needs no null check; SQLite has no boolean
        // type, so true is stored as 1 and false as 0.
        final int _tmp;
        _tmp = value.isReplacement ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.medId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.medId);
        }
        if (value.medNameId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.medNameId);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.alternateName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.alternateName);
        }
        if (value.price == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.price);
        }
        if (value.priceWithCoupons == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.priceWithCoupons);
        }
        // quantity is a primitive double, so it is always bound as a number and never as NULL.
        stmt.bindDouble(12, value.quantity);
        if (value.route == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.route);
        }
        if (value.status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.status);
        }
        if (value.status2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.status2);
        }
        if (value.strength == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.strength);
        }
        if (value.strengthUom == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.strengthUom);
        }
        if (value.type == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.type);
        }
        if (value.uncPrice == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.uncPrice);
        }
        if (value.cancelledOn == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.cancelledOn);
        }
        if (value.dosageForm == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.dosageForm);
        }
        if (value.dosageShortForm == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.dosageShortForm);
        }
      }
    };
    this.__preparedStmtOfDeleteAccountOrderMedications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountOrderMedication WHERE accountOrderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountOrderMedication";
        return _query;
      }
    };
  }

  @Override
  public void save(final AccountOrderMedication medications) {
    // If the insert throws, setTransactionSuccessful is never called and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountOrderMedication.insert(medications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAccountOrderMedications(final String accountOrderId) {
    // Acquired before the transaction, so the finally block can hand the statement back even when
    // binding or deleting throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountOrderMedications.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id makes accountOrderId = ? never true in SQL, so nothing is deleted and the method
      // returns 0.
      if (accountOrderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountOrderId);
      }
      // The count is taken before commit and returned after finally runs endTransaction and
      // release; for example, an order with two medication rows gives 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccountOrderMedications.release(_stmt);
    }
  }

  @Override
  public int clear() {
    // Follows the same acquire, transaction, release order as deleteAccountOrderMedications; the
    // result is the number of rows the whole table held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<AccountOrderMedication> getAccountOrderMedications(final String accountOrderId) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM AccountOrderMedication WHERE accountOrderId = ?";
    // The pooled query is sized for one argument and is released in finally, after the cursor has
    // been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountOrderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 22 column indexes are resolved once, before iterating; a missing column makes
      // getColumnIndexOrThrow throw before any object is built.
      final int _cursorIndexOfAmpId = _cursor.getColumnIndexOrThrow("ampId");
      final int _cursorIndexOfAccountOrderId = _cursor.getColumnIndexOrThrow("accountOrderId");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfFilledOn = _cursor.getColumnIndexOrThrow("filledOn");
      final int _cursorIndexOfIsReplacement = _cursor.getColumnIndexOrThrow("isReplacement");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriceWithCoupons = _cursor.getColumnIndexOrThrow("priceWithCoupons");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatus2 = _cursor.getColumnIndexOrThrow("status2");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUncPrice = _cursor.getColumnIndexOrThrow("uncPrice");
      final int _cursorIndexOfCancelledOn = _cursor.getColumnIndexOrThrow("cancelledOn");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfDosageShortForm = _cursor.getColumnIndexOrThrow("dosageShortForm");
      // Presized from getCount; when nothing matches, a null accountOrderId included, the result
      // is an empty list rather than null.
      final List<AccountOrderMedication> _result = new ArrayList<AccountOrderMedication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountOrderMedication _item;
        _item = new AccountOrderMedication();
        final String _tmpAmpId;
        // String columns are copied straight into fields with no conversion, reversing the
        // bindString calls in the insert adapter.
        _tmpAmpId = _cursor.getString(_cursorIndexOfAmpId);
        _item.ampId = _tmpAmpId;
        final String _tmpAccountOrderId;
        _tmpAccountOrderId = _cursor.getString(_cursorIndexOfAccountOrderId);
        _item.accountOrderId = _tmpAccountOrderId;
        final String _tmpBillingUnit;
        _tmpBillingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _item.billingUnit = _tmpBillingUnit;
        final String _tmpFilledOn;
        _tmpFilledOn = _cursor.getString(_cursorIndexOfFilledOn);
        _item.filledOn = _tmpFilledOn;
        final boolean _tmpIsReplacement;
        final int _tmp;
        // The stored integer becomes a boolean by comparing it with 0, so 1 gives true, 0 gives
        // false, and any other nonzero value also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfIsReplacement);
        _tmpIsReplacement = _tmp != 0;
        _item.isReplacement = _tmpIsReplacement;
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _item.medId = _tmpMedId;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.medNameId = _tmpMedNameId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpAlternateName;
        _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _item.alternateName = _tmpAlternateName;
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.price = _tmpPrice;
        final String _tmpPriceWithCoupons;
        _tmpPriceWithCoupons = _cursor.getString(_cursorIndexOfPriceWithCoupons);
        _item.priceWithCoupons = _tmpPriceWithCoupons;
        final double _tmpQuantity;
        // Read with getDouble to match the bindDouble used when saving, so fractional quantities
        // such as 0.5 survive the round trip.
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.quantity = _tmpQuantity;
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        _item.route = _tmpRoute;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        final String _tmpStatus2;
        _tmpStatus2 = _cursor.getString(_cursorIndexOfStatus2);
        _item.status2 = _tmpStatus2;
        final String _tmpStrength;
        _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
        _item.strength = _tmpStrength;
        final String _tmpStrengthUom;
        _tmpStrengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _item.strengthUom = _tmpStrengthUom;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpUncPrice;
        _tmpUncPrice = _cursor.getString(_cursorIndexOfUncPrice);
        _item.uncPrice = _tmpUncPrice;
        final String _tmpCancelledOn;
        _tmpCancelledOn = _cursor.getString(_cursorIndexOfCancelledOn);
        _item.cancelledOn = _tmpCancelledOn;
        final String _tmpDosageForm;
        _tmpDosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _item.dosageForm = _tmpDosageForm;
        final String _tmpDosageShortForm;
        _tmpDosageShortForm = _cursor.getString(_cursorIndexOfDosageShortForm);
        _item.dosageShortForm = _tmpDosageShortForm;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
