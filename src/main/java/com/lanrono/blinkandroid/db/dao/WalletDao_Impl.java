/*
 * Stores wallet balances and wallet activity items in SQLite through Room, and reads them back.
 * Each nested V2WalletValue is flattened into a display/raw column pair and rebuilt from that pair
 * on the way out. The constructor builds two insertion adapters that hold the INSERT OR REPLACE
 * SQL and the bind order, and the save methods run them inside a transaction. The two blocking
 * reads bind the account id into a pooled RoomSQLiteQuery, map the cursor by column name, then
 * close the cursor and release the statement in finally. querytWalletActivity wraps the same
 * mapping in a Flowable that reruns the query when the WalletActivity table changes.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import app.types.WalletOperationType;
import com.lanrono.blinkandroid.db.Converters;
import com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;
import com.lanrono.blinkandroid.db.models.v2.V2WalletValue;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class WalletDao_Impl extends WalletDao {
  /**
   * Every query and transaction in this class goes through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter owns one insert statement; its bind fills the placeholders from an entity in the
   * column order given by its createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2WalletBalance;

  private final EntityInsertionAdapter __insertionAdapterOfV2WalletActivityItem;

  /**
   * Maps WalletOperationType to and from the text in the operation column; both directions must
   * agree, or stored operations read back as something else.
   */
  private final Converters __converters = new Converters();

  public WalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2WalletBalance = new EntityInsertionAdapter<V2WalletBalance>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that collides on a key or unique constraint and writes
        // the new one, so saving a balance whose key matches an existing row overwrites it.
        return "INSERT OR REPLACE INTO `WalletBalance`(`accountId`,`available_displayValue`,`available_rawValue`,`current_displayValue`,`current_rawValue`,`employer_displayValue`,`employer_rawValue`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2WalletBalance value) {
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
        // A missing V2WalletValue and one whose two fields are both null are stored the same way,
        // as two NULLs; for example, a null availableBalance binds NULL to placeholders 2 and 3.
        final V2WalletValue _tmpAvailableBalance = value.getAvailableBalance();
        if (_tmpAvailableBalance != null) {
          if (_tmpAvailableBalance.getDisplayValue() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpAvailableBalance.getDisplayValue());
          }
          if (_tmpAvailableBalance.getRawValue() == null) {
            stmt.bindNull(3);
          } else {
            // The raw value is widened to double for storage, but the reads below bring it back
            // with getFloat.
            stmt.bindDouble(3, _tmpAvailableBalance.getRawValue());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
        }
        final V2WalletValue _tmpCurrentBalance = value.getCurrentBalance();
        if (_tmpCurrentBalance != null) {
          if (_tmpCurrentBalance.getDisplayValue() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCurrentBalance.getDisplayValue());
          }
          if (_tmpCurrentBalance.getRawValue() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindDouble(5, _tmpCurrentBalance.getRawValue());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final V2WalletValue _tmpEmployerCredits = value.getEmployerCredits();
        if (_tmpEmployerCredits != null) {
          if (_tmpEmployerCredits.getDisplayValue() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpEmployerCredits.getDisplayValue());
          }
          if (_tmpEmployerCredits.getRawValue() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpEmployerCredits.getRawValue());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfV2WalletActivityItem = new EntityInsertionAdapter<V2WalletActivityItem>(__db) {
      @Override
      public String createQuery() {
        // Same replace rule as the balance insert; the amount is flattened into
        // displayValue/rawValue with no prefix.
        return "INSERT OR REPLACE INTO `WalletActivity`(`id`,`accountId`,`createdOn`,`message`,`operation`,`displayValue`,`rawValue`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2WalletActivityItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedOn());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        final String _tmp;
        // The operation is stored as converter text, and a null converter result is stored as
        // NULL.
        _tmp = __converters.operationToString(value.getOperation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final V2WalletValue _tmpAmount = value.getAmount();
        if (_tmpAmount != null) {
          if (_tmpAmount.getDisplayValue() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAmount.getDisplayValue());
          }
          if (_tmpAmount.getRawValue() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpAmount.getRawValue());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
  }

  @Override
  public void saveWalletBalance(V2WalletBalance balance) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // nothing is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2WalletBalance.insert(balance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveWalletActivity(V2WalletActivityItem... items) {
    __db.beginTransaction();
    try {
      // All items go in under one transaction: if one item fails, the whole batch rolls back; with
      // zero items an empty transaction commits.
      __insertionAdapterOfV2WalletActivityItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public V2WalletBalance getWalletBalance(String accountId) {
    final String _sql = "SELECT * FROM WalletBalance WHERE accountId = ?";
    // A pooled statement sized for one argument; it must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId binds NULL, and `accountId = NULL` is never true in SQL, so the method then
    // returns null.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if the result lacks a named column, so these names must
      // match the table schema.
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfDisplayValue = _cursor.getColumnIndexOrThrow("available_displayValue");
      final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("available_rawValue");
      final int _cursorIndexOfDisplayValue_1 = _cursor.getColumnIndexOrThrow("current_displayValue");
      final int _cursorIndexOfRawValue_1 = _cursor.getColumnIndexOrThrow("current_rawValue");
      final int _cursorIndexOfDisplayValue_2 = _cursor.getColumnIndexOrThrow("employer_displayValue");
      final int _cursorIndexOfRawValue_2 = _cursor.getColumnIndexOrThrow("employer_rawValue");
      final V2WalletBalance _result;
      // Only the first matching row is read and any others are ignored; with no row the result is
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final V2WalletValue _tmpAvailableBalance;
        // The embedded value is rebuilt only when at least one of its columns is non-null: display
        // "12.00" with raw NULL gives V2WalletValue("12.00", null), while two NULLs give null.
        if (! (_cursor.isNull(_cursorIndexOfDisplayValue) && _cursor.isNull(_cursorIndexOfRawValue))) {
          final String _tmpDisplayValue;
          _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
          final Float _tmpRawValue;
          if (_cursor.isNull(_cursorIndexOfRawValue)) {
            _tmpRawValue = null;
          } else {
            // getFloat narrows the stored double; for example, a stored 1234567.89 comes back as
            // 1234567.875.
            _tmpRawValue = _cursor.getFloat(_cursorIndexOfRawValue);
          }
          _tmpAvailableBalance = new V2WalletValue(_tmpDisplayValue,_tmpRawValue);
        }  else  {
          _tmpAvailableBalance = null;
        }
        final V2WalletValue _tmpCurrentBalance;
        if (! (_cursor.isNull(_cursorIndexOfDisplayValue_1) && _cursor.isNull(_cursorIndexOfRawValue_1))) {
          final String _tmpDisplayValue_1;
          _tmpDisplayValue_1 = _cursor.getString(_cursorIndexOfDisplayValue_1);
          final Float _tmpRawValue_1;
          if (_cursor.isNull(_cursorIndexOfRawValue_1)) {
            _tmpRawValue_1 = null;
          } else {
            _tmpRawValue_1 = _cursor.getFloat(_cursorIndexOfRawValue_1);
          }
          _tmpCurrentBalance = new V2WalletValue(_tmpDisplayValue_1,_tmpRawValue_1);
        }  else  {
          _tmpCurrentBalance = null;
        }
        final V2WalletValue _tmpEmployerCredits;
        if (! (_cursor.isNull(_cursorIndexOfDisplayValue_2) && _cursor.isNull(_cursorIndexOfRawValue_2))) {
          final String _tmpDisplayValue_2;
          _tmpDisplayValue_2 = _cursor.getString(_cursorIndexOfDisplayValue_2);
          final Float _tmpRawValue_2;
          if (_cursor.isNull(_cursorIndexOfRawValue_2)) {
            _tmpRawValue_2 = null;
          } else {
            _tmpRawValue_2 = _cursor.getFloat(_cursorIndexOfRawValue_2);
          }
          _tmpEmployerCredits = new V2WalletValue(_tmpDisplayValue_2,_tmpRawValue_2);
        }  else  {
          _tmpEmployerCredits = null;
        }
        _result = new V2WalletBalance(_tmpAccountId,_tmpAvailableBalance,_tmpCurrentBalance,_tmpEmployerCredits);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on success and on
      // exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<V2WalletActivityItem> getWalletActivity(String accountId) {
    final String _sql = "SELECT * FROM WalletActivity WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId matches no rows, so the result is an empty list rather than null.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfDisplayValue = _cursor.getColumnIndexOrThrow("displayValue");
      final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("rawValue");
      // Presized to the row count; an account with no activity gets an empty list.
      final List<V2WalletActivityItem> _result = new ArrayList<V2WalletActivityItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2WalletActivityItem _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final WalletOperationType _tmpOperation;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOperation);
        // The stored text, which may be NULL, is turned back into a WalletOperationType by the
        // same converter used on insert.
        _tmpOperation = __converters.stringToOperation(_tmp);
        final V2WalletValue _tmpAmount;
        // Same rule as for balances: amount is null only when both of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfDisplayValue) && _cursor.isNull(_cursorIndexOfRawValue))) {
          final String _tmpDisplayValue;
          _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
          final Float _tmpRawValue;
          if (_cursor.isNull(_cursorIndexOfRawValue)) {
            _tmpRawValue = null;
          } else {
            _tmpRawValue = _cursor.getFloat(_cursorIndexOfRawValue);
          }
          _tmpAmount = new V2WalletValue(_tmpDisplayValue,_tmpRawValue);
        }  else  {
          _tmpAmount = null;
        }
        // The constructor takes amount third, so its argument order differs from the column order.
        _item = new V2WalletActivityItem(_tmpId,_tmpAccountId,_tmpAmount,_tmpCreatedOn,_tmpMessage,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<V2WalletActivityItem>> querytWalletActivity(String accountId) {
    final String _sql = "SELECT * FROM WalletActivity WHERE accountId = ?";
    // Bound once and reused for every emission, so it is released in finalize rather than after
    // each run, because later reruns still need it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // Listing WalletActivity makes Room run call again after writes to that table,
    // saveWalletActivity included, and emit the fresh list.
    return RxRoom.createFlowable(__db, new String[]{"WalletActivity"}, new Callable<List<V2WalletActivityItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<V2WalletActivityItem> call() throws Exception {
        // Each run opens a new cursor and closes it in finally, while the shared statement stays
        // open.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
          final int _cursorIndexOfDisplayValue = _cursor.getColumnIndexOrThrow("displayValue");
          final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("rawValue");
          final List<V2WalletActivityItem> _result = new ArrayList<V2WalletActivityItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final V2WalletActivityItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final WalletOperationType _tmpOperation;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOperation);
            _tmpOperation = __converters.stringToOperation(_tmp);
            final V2WalletValue _tmpAmount;
            if (! (_cursor.isNull(_cursorIndexOfDisplayValue) && _cursor.isNull(_cursorIndexOfRawValue))) {
              final String _tmpDisplayValue;
              _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
              final Float _tmpRawValue;
              if (_cursor.isNull(_cursorIndexOfRawValue)) {
                _tmpRawValue = null;
              } else {
                _tmpRawValue = _cursor.getFloat(_cursorIndexOfRawValue);
              }
              _tmpAmount = new V2WalletValue(_tmpDisplayValue,_tmpRawValue);
            }  else  {
              _tmpAmount = null;
            }
            _item = new V2WalletActivityItem(_tmpId,_tmpAccountId,_tmpAmount,_tmpCreatedOn,_tmpMessage,_tmpOperation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
