/*
 * Implements AccountOrderDao with concrete SQL over the AccountOrder table, using a Room database.
 * The constructor builds four reusable pieces once: an insert-or-replace adapter, a
 * delete-by-accountOrderId adapter, and two shared delete statements. Write methods run inside a
 * transaction that commits only if setTransactionSuccessful is reached; otherwise endTransaction
 * rolls it back. The two read methods bind the account id into a pooled query, walk the cursor and
 * close it in finally. Every field is bound and read as a string, and each field's bind position
 * must match its place in the insert's column list.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.AccountOrder;

import java.util.ArrayList;
import java.util.List;

public class AccountOrderDao_Impl implements AccountOrderDao {
  private final RoomDatabase __db;

  /**
   * Writes whole AccountOrder rows; on a uniqueness conflict the REPLACE clause removes the
   * clashing row before inserting, so saving an order again overwrites every column, including
   * ones that are now null.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAccountOrder;

  /**
   * Matches on accountOrderId alone, so any other fields on the object passed to deleteOrder play
   * no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAccountOrder;

  /**
   * A shared statement hands out its compiled statement for one use at a time and must get it back
   * through release, which clear and deleteAccountOrders both do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountOrders;

  /**
   * Every adapter and statement is tied to the same database passed in here, so all methods of one
   * instance work on that single RoomDatabase.
   */
  public AccountOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountOrder = new EntityInsertionAdapter<AccountOrder>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes the nth column in this list, so bind must use position 1 for
        // accountOrderId through position 8 for accountId, and adding a column means changing this
        // string, bind and getOrders together.
        return "INSERT OR REPLACE INTO `AccountOrder`(`accountOrderId`,`createdOn`,`droppedPaymentAmount`,`medicationsPriceTotal`,`subtotal`,`total`,`walletChargeAmount`,`accountId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountOrder value) {
        // Each absent field is bound as SQL NULL instead of going to bindString; the same pattern
        // repeats for all eight placeholders.
        if (value.accountOrderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountOrderId);
        }
        if (value.createdOn == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.createdOn);
        }
        if (value.droppedPaymentAmount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.droppedPaymentAmount);
        }
        if (value.medicationsPriceTotal == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.medicationsPriceTotal);
        }
        if (value.subtotal == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.subtotal);
        }
        if (value.total == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.total);
        }
        if (value.walletChargeAmount == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.walletChargeAmount);
        }
        if (value.accountId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.accountId);
        }
      }
    };
    this.__deletionAdapterOfAccountOrder = new EntityDeletionOrUpdateAdapter<AccountOrder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccountOrder` WHERE `accountOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountOrder value) {
        if (value.accountOrderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountOrderId);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountOrder";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccountOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountOrder WHERE accountId = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final AccountOrder... orders) {
    // The transaction makes a multi-order save all-or-nothing: if binding or inserting any order
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back the orders already
    // inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrder(final AccountOrder accountOrder) {
    __db.beginTransaction();
    try {
      // handle reports how many rows it removed, but the count is dropped here; an order that is
      // not in the table deletes nothing and raises no error.
      __deletionAdapterOfAccountOrder.handle(accountOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were deleted, for example 3 when three orders
      // were stored; that value is returned after the finally block has committed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteAccountOrders(final String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountOrders.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // SQL treats a comparison with NULL as unknown, so binding null makes accountId = ? match no
      // row, and the delete removes nothing.
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccountOrders.release(_stmt);
    }
  }

  @Override
  public List<AccountOrder> getOrders(final String accountId) {
    // createdOn is text, so DESC sorts by string comparison; newest-first order holds only while
    // the stored timestamps use a fixed-width, most-significant-first format.
    final String _sql = "SELECT * FROM AccountOrder WHERE accountId = ? ORDER BY createdOn DESC";
    // The query object comes from a shared pool, sized here for one argument, and goes back
    // through release in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfAccountOrderId = _cursor.getColumnIndexOrThrow("accountOrderId");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfDroppedPaymentAmount = _cursor.getColumnIndexOrThrow("droppedPaymentAmount");
      final int _cursorIndexOfMedicationsPriceTotal = _cursor.getColumnIndexOrThrow("medicationsPriceTotal");
      final int _cursorIndexOfSubtotal = _cursor.getColumnIndexOrThrow("subtotal");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfWalletChargeAmount = _cursor.getColumnIndexOrThrow("walletChargeAmount");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      // Presized from the row count; an accountId with no rows, null included, yields an empty
      // list, never null.
      final List<AccountOrder> _result = new ArrayList<AccountOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountOrder _item;
        _item = new AccountOrder();
        final String _tmpAccountOrderId;
        // Each column is copied straight into the matching field with no conversion, the reverse
        // of the bind step in the insert adapter.
        _tmpAccountOrderId = _cursor.getString(_cursorIndexOfAccountOrderId);
        _item.accountOrderId = _tmpAccountOrderId;
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.createdOn = _tmpCreatedOn;
        final String _tmpDroppedPaymentAmount;
        _tmpDroppedPaymentAmount = _cursor.getString(_cursorIndexOfDroppedPaymentAmount);
        _item.droppedPaymentAmount = _tmpDroppedPaymentAmount;
        final String _tmpMedicationsPriceTotal;
        _tmpMedicationsPriceTotal = _cursor.getString(_cursorIndexOfMedicationsPriceTotal);
        _item.medicationsPriceTotal = _tmpMedicationsPriceTotal;
        final String _tmpSubtotal;
        _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
        _item.subtotal = _tmpSubtotal;
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        _item.total = _tmpTotal;
        final String _tmpWalletChargeAmount;
        _tmpWalletChargeAmount = _cursor.getString(_cursorIndexOfWalletChargeAmount);
        _item.walletChargeAmount = _tmpWalletChargeAmount;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.accountId = _tmpAccountId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(final String accountId) {
    // COUNT(*) always yields exactly one row, so moveToFirst succeeds and the 0 branch only guards
    // an empty cursor; a null accountId counts 0 because NULL never equals anything.
    final String _sql = "SELECT COUNT(*) FROM AccountOrder WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
}
