/*
 * Backs the CouponDao interface with SQL against the Coupon table, where a coupon row may be tied
 * to an order through accountOrderId and to one order medication through accountOrderMedicationId.
 * Saving goes through an insert-or-replace adapter, and deletion by object goes through an
 * id-keyed adapter. Bulk deletes by order, by order medication or of the whole table use three
 * statements that are compiled once and reused. Writes are wrapped in transactions that commit
 * only on success. The two lookups share the same cursor-to-object mapping and differ only in the
 * column they filter on.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponDao_Impl implements CouponDao {
  /**
   * Database owning the transactions and cursors used by every method.
   */
  private final RoomDatabase __db;

  /**
   * Writes all nine columns of a Coupon; built once in the constructor and reused by save.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCoupon;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCoupon;

  /**
   * Each of the three shared statements holds one DELETE. A caller must acquire one, use it and
   * release it, which each delete method does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCouponsForOrder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCouponsForOrderMedication;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoupon = new EntityInsertionAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a bound id of 0 to NULL, so a coupon with id 0 is inserted without an
        // explicit id. OR REPLACE overwrites the existing row on a uniqueness conflict instead of
        // failing, so save both inserts and updates.
        return "INSERT OR REPLACE INTO `Coupon`(`id`,`amount`,`appliedAmount`,`description`,`name`,`percentage`,`percentageStr`,`accountOrderId`,`accountOrderMedicationId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        // Binding positions follow the column list: id 1, amount 2, appliedAmount 3, description
        // 4, name 5, percentage 6, percentageStr 7, accountOrderId 8, accountOrderMedicationId 9.
        // Adding a column needs a matching placeholder and index here.
        stmt.bindLong(1, value.id);
        // Every text field is bound as SQL NULL when null and as its string otherwise; percentage
        // is stored as text like the other fields.
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.appliedAmount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appliedAmount);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.percentage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.percentage);
        }
        if (value.percentageStr == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.percentageStr);
        }
        if (value.accountOrderId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.accountOrderId);
        }
        if (value.accountOrderMedicationId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accountOrderMedicationId);
        }
      }
    };
    this.__deletionAdapterOfCoupon = new EntityDeletionOrUpdateAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Coupon` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        // Deletion matches on id alone, so the other coupon fields do not need to match the stored
        // row.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteCouponsForOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Coupon WHERE accountOrderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCouponsForOrderMedication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Coupon WHERE accountOrderMedicationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Coupon";
        return _query;
      }
    };
  }

  @Override
  public void save(Coupon... coupons) {
    // All coupons in one call share a transaction. An exception in any insert skips
    // setTransactionSuccessful, and endTransaction rolls back the ones already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoupon.insert(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCoupons(Coupon... coupons) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows affected by each coupon's delete, so passing coupons with ids
      // 5 and 9 when only 5 is stored returns 1.
      _total += __deletionAdapterOfCoupon.handleMultiple(coupons);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCouponsForOrder(String accountOrderId) {
    // Acquired before the transaction begins and released after endTransaction, so the statement
    // returns to its shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCouponsForOrder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds NULL, and accountOrderId = NULL is never true in SQL. No rows are
      // deleted and 0 is returned, so this does not remove coupons lacking an order.
      if (accountOrderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountOrderId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCouponsForOrder.release(_stmt);
    }
  }

  @Override
  public int deleteCouponsForOrderMedication(String accountOrderMedicationId) {
    // Same pattern as deleteCouponsForOrder but filtered by accountOrderMedicationId. Only coupons
    // of that one medication are removed; coupons of the same order with another or no
    // accountOrderMedicationId stay.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCouponsForOrderMedication.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (accountOrderMedicationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountOrderMedicationId);
      }
      // Returns the count of removed rows, for example 0 when the medication had no coupons.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCouponsForOrderMedication.release(_stmt);
    }
  }

  @Override
  public int clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Empties the Coupon table and returns how many rows it held.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Coupon> getCouponsForOrder(String accountOrderId) {
    final String _sql = "SELECT * FROM Coupon WHERE accountOrderId = ?";
    // The query object is taken from a pool sized for one argument and must be released after use,
    // which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountOrderId matches no rows, so the method returns an empty list rather than
    // coupons with no order.
    if (accountOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountOrderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query and reused for each row; getColumnIndexOrThrow
      // fails if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("appliedAmount");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfPercentageStr = _cursor.getColumnIndexOrThrow("percentageStr");
      final int _cursorIndexOfAccountOrderId = _cursor.getColumnIndexOrThrow("accountOrderId");
      final int _cursorIndexOfAccountOrderMedicationId = _cursor.getColumnIndexOrThrow("accountOrderMedicationId");
      // Capacity is set from the row count up front. When nothing matches, moveToNext is false at
      // once and the empty list is returned.
      final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Coupon _item;
        _item = new Coupon();
        // Each row becomes a fresh Coupon with all nine fields copied from the cursor.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.amount = _cursor.getString(_cursorIndexOfAmount);
        _item.appliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.percentage = _cursor.getString(_cursorIndexOfPercentage);
        _item.percentageStr = _cursor.getString(_cursorIndexOfPercentageStr);
        _item.accountOrderId = _cursor.getString(_cursorIndexOfAccountOrderId);
        _item.accountOrderMedicationId = _cursor.getString(_cursorIndexOfAccountOrderMedicationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Coupon> getCouponsForOrderMedication(String accountOrderMedicationId) {
    // Same mapping as getCouponsForOrder, but rows are selected by accountOrderMedicationId.
    // Coupons attached to the order without a medication id are therefore not returned.
    final String _sql = "SELECT * FROM Coupon WHERE accountOrderMedicationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountOrderMedicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountOrderMedicationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("appliedAmount");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPercentage = _cursor.getColumnIndexOrThrow("percentage");
      final int _cursorIndexOfPercentageStr = _cursor.getColumnIndexOrThrow("percentageStr");
      final int _cursorIndexOfAccountOrderId = _cursor.getColumnIndexOrThrow("accountOrderId");
      final int _cursorIndexOfAccountOrderMedicationId = _cursor.getColumnIndexOrThrow("accountOrderMedicationId");
      final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Coupon _item;
        _item = new Coupon();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.amount = _cursor.getString(_cursorIndexOfAmount);
        _item.appliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.percentage = _cursor.getString(_cursorIndexOfPercentage);
        _item.percentageStr = _cursor.getString(_cursorIndexOfPercentageStr);
        _item.accountOrderId = _cursor.getString(_cursorIndexOfAccountOrderId);
        _item.accountOrderMedicationId = _cursor.getString(_cursorIndexOfAccountOrderMedicationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
