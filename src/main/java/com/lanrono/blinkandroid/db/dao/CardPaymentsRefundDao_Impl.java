/*
 * Stores and reads card payment refund rows in the CardPaymentsRefund table through a
 * RoomDatabase. The constructor builds one insert adapter, one delete-by-id adapter and two
 * reusable delete statements. Every write method runs its SQL inside a transaction, and that
 * transaction commits only when setTransactionSuccessful is reached before endTransaction. The two
 * reads bind the order id into a pooled query, walk the cursor, and hand the query and cursor back
 * in a finally block.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.CardPaymentsRefund;

import java.util.ArrayList;
import java.util.List;

public class CardPaymentsRefundDao_Impl extends CardPaymentsRefundDao {
  /**
   * Database shared by every adapter and statement below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCardPaymentsRefund;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCardPaymentsRefund;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRefundsForOrder;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CardPaymentsRefundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardPaymentsRefund = new EntityInsertionAdapter<CardPaymentsRefund>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a refund with id 0 is inserted without an
        // explicit id. OR REPLACE makes a uniqueness conflict overwrite the existing row instead
        // of failing.
        return "INSERT OR REPLACE INTO `CardPaymentsRefund`(`id`,`amount`,`brand`,`last4`,`type`,`accountOrderId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardPaymentsRefund value) {
        // Placeholder order must match the column list in the query: id is 1, amount 2, brand 3,
        // last4 4, type 5, accountOrderId 6.
        stmt.bindLong(1, value.id);
        // Each nullable text field becomes SQL NULL when null and its text otherwise.
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.brand == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.brand);
        }
        if (value.last4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.last4);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.accountOrderId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.accountOrderId);
        }
      }
    };
    this.__deletionAdapterOfCardPaymentsRefund = new EntityDeletionOrUpdateAdapter<CardPaymentsRefund>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CardPaymentsRefund` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardPaymentsRefund value) {
        // Only the id is bound, so a refund object deletes whatever row holds its id regardless of
        // its other fields.
        stmt.bindLong(1, value.id);
      }
    };
    // Compiled once and handed out through acquire and release, so every call to
    // deleteRefundsForOrder reuses the same statement.
    this.__preparedStmtOfDeleteRefundsForOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardPaymentsRefund WHERE accountOrderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardPaymentsRefund";
        return _query;
      }
    };
  }

  @Override
  public void save(CardPaymentsRefund... refunds) {
    // All refunds in one call are inserted in a single transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardPaymentsRefund.insert(refunds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  int deleteRefunds(CardPaymentsRefund... refunds) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows deleted across all given refunds. A refund whose
      // id is in no row adds 0, so deleting three refunds of which one is absent returns 2.
      _total += __deletionAdapterOfCardPaymentsRefund.handleMultiple(refunds);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRefundsForOrder(String accountOrderId) {
    // Acquired before the transaction and released in the finally block after it ends, so the
    // shared statement is freed even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRefundsForOrder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // With a null id the query becomes accountOrderId = NULL, which SQL never treats as true.
      // Nothing is deleted and 0 is returned, even for rows whose accountOrderId is NULL.
      if (accountOrderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountOrderId);
      }
      // Returns the number of rows removed, for example 2 when the order had two stored refunds.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRefundsForOrder.release(_stmt);
    }
  }

  @Override
  public int clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of the table and returns how many were removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int getRefundCount(String accountOrderId) {
    final String _sql = "SELECT COUNT(*) FROM CardPaymentsRefund WHERE accountOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountOrderId);
    }
    // Read queries run without beginTransaction; the cursor and the pooled query are both released
    // in the finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row, so the else branch only guards an empty cursor. A null
      // accountOrderId also gives 0 here, for the same NULL comparison reason as in
      // deleteRefundsForOrder.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CardPaymentsRefund> getRefundsForOrder(String accountOrderId) {
    final String _sql = "SELECT * FROM CardPaymentsRefund WHERE accountOrderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountOrderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop; getColumnIndexOrThrow throws if the
      // result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfLast4 = _cursor.getColumnIndexOrThrow("last4");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAccountOrderId = _cursor.getColumnIndexOrThrow("accountOrderId");
      // Sized to the row count; an order with no refunds yields an empty list, never null.
      final List<CardPaymentsRefund> _result = new ArrayList<CardPaymentsRefund>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CardPaymentsRefund _item;
        _item = new CardPaymentsRefund();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.amount = _cursor.getString(_cursorIndexOfAmount);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.last4 = _cursor.getString(_cursorIndexOfLast4);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.accountOrderId = _cursor.getString(_cursorIndexOfAccountOrderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
