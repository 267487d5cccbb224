/*
 * Implements WalletTransactionDao with Room against the WalletTransaction table. The constructor
 * prepares an insert adapter, a delete-by-id adapter and a reusable DELETE-all statement. Each
 * write method runs its statement inside a transaction, which commits only if the statement
 * returns without throwing. getAllWalletTransactions maps every row into a new WalletTransaction
 * by assigning its public fields. id is bound and read as a long, and every other column is
 * handled as text.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.WalletTransaction;

import java.util.ArrayList;
import java.util.List;

public class WalletTransactionDao_Impl implements WalletTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWalletTransaction;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWalletTransaction;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public WalletTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletTransaction = new EntityInsertionAdapter<WalletTransaction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL: an object with id 0 is inserted with a NULL id,
        // while an id such as 7 replaces a conflicting row with id 7.
        return "INSERT OR REPLACE INTO `WalletTransaction`(`id`,`amount`,`message`,`operation`,`purpose`,`referenceId`,`referenceType`,`createOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletTransaction value) {
        // id is a primitive here, so it is bound directly with no null case.
        stmt.bindLong(1, value.id);
        if (value.amount == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.amount);
        }
        if (value.message == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.message);
        }
        if (value.operation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.operation);
        }
        if (value.purpose == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.purpose);
        }
        if (value.referenceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.referenceId);
        }
        if (value.referenceType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.referenceType);
        }
        if (value.createOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.createOn);
        }
      }
    };
    this.__deletionAdapterOfWalletTransaction = new EntityDeletionOrUpdateAdapter<WalletTransaction>(__db) {
      @Override
      public String createQuery() {
        // Only id is matched and the object's other fields are ignored; if no row has that id,
        // nothing is deleted.
        return "DELETE FROM `WalletTransaction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletTransaction value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Compiled once and shared across clear calls; every acquire must be paired with release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WalletTransaction";
        return _query;
      }
    };
  }

  @Override
  public void save(WalletTransaction transaction) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletTransaction.insert(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WalletTransaction transaction) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWalletTransaction.handle(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The number of rows removed, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<WalletTransaction> getAllWalletTransactions() {
    final String _sql = "SELECT * FROM WalletTransaction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfPurpose = _cursor.getColumnIndexOrThrow("purpose");
      final int _cursorIndexOfReferenceId = _cursor.getColumnIndexOrThrow("referenceId");
      final int _cursorIndexOfReferenceType = _cursor.getColumnIndexOrThrow("referenceType");
      final int _cursorIndexOfCreateOn = _cursor.getColumnIndexOrThrow("createOn");
      // With no ORDER BY, rows come in whatever order SQLite returns; an empty table yields an
      // empty list.
      final List<WalletTransaction> _result = new ArrayList<WalletTransaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletTransaction _item;
        _item = new WalletTransaction();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.amount = _cursor.getString(_cursorIndexOfAmount);
        _item.message = _cursor.getString(_cursorIndexOfMessage);
        _item.operation = _cursor.getString(_cursorIndexOfOperation);
        _item.purpose = _cursor.getString(_cursorIndexOfPurpose);
        _item.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
        _item.referenceType = _cursor.getString(_cursorIndexOfReferenceType);
        _item.createOn = _cursor.getString(_cursorIndexOfCreateOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
