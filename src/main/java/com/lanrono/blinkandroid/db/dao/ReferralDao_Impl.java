/*
 * Stores and reads referral statistics in the ReferralStats table through Room, one
 * accountId-matched row at a time. The constructor builds four reusable statements on the same
 * RoomDatabase. Each write method runs its statement inside a transaction that is marked
 * successful only after the statement returns and is ended in finally, so an exception rolls the
 * write back. The shared statements are acquired before that transaction and released after it
 * ends. load binds a single argument, maps the first cursor row field by field, and returns null
 * when nothing matches.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.ReferralStats;

public class ReferralDao_Impl implements ReferralDao {
  /**
   * Database that every adapter, shared statement, transaction and query in this class runs
   * against.
   */
  private final RoomDatabase __db;
  /**
   * Writes all ten columns with INSERT OR REPLACE, so saving a row that conflicts with an existing
   * one overwrites it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReferralStats;
  /**
   * Matches only on accountId; the other fields of the object passed in play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReferralStats;
  /**
   * SharedSQLiteStatement hands out one compiled statement for reuse, so every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  private final SharedSQLiteStatement __preparedStmtOfDeleteForAccount;

  public ReferralDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReferralStats = new EntityInsertionAdapter<ReferralStats>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 10 that bind uses below; the
        // two must change together.
        return "INSERT OR REPLACE INTO `ReferralStats`(`accountId`,`newUserCreated`,`newUserEmailed`,`newUserFilled`,`pendingAccountsCreated`,`senderIncentiveCouponsAvailable`,`senderIncentiveAmountAvailable`,`newUserEstimatedSavings`,`senderIncentiveAmountEarned`,`senderIncentiveAmountPending`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReferralStats value) {
        // Nullable String fields are bound as SQL NULL, because bindString cannot take a null
        // value.
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountId);
        }
        // The count fields are primitive ints, so they are never null and are widened with
        // bindLong.
        stmt.bindLong(2, value.newUserCreated);
        stmt.bindLong(3, value.newUserEmailed);
        stmt.bindLong(4, value.newUserFilled);
        stmt.bindLong(5, value.pendingAccountsCreated);
        stmt.bindLong(6, value.senderIncentiveCouponsAvailable);
        // The four amount and savings fields are stored as text, with null kept as NULL.
        if (value.senderIncentiveAmountAvailable == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.senderIncentiveAmountAvailable);
        }
        if (value.newUserEstimatedSavings == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.newUserEstimatedSavings);
        }
        if (value.senderIncentiveAmountEarned == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.senderIncentiveAmountEarned);
        }
        if (value.senderIncentiveAmountPending == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.senderIncentiveAmountPending);
        }
      }
    };
    this.__deletionAdapterOfReferralStats = new EntityDeletionOrUpdateAdapter<ReferralStats>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReferralStats` WHERE `accountId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReferralStats value) {
        // A null accountId binds NULL, and `accountId = NULL` is never true in SQL, so such an
        // object deletes no row.
        if (value.accountId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountId);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the table for every account.
        final String _query = "DELETE FROM ReferralStats";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReferralStats WHERE accountId = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(ReferralStats stats) {
    // The transaction makes the insert atomic; endTransaction without setTransactionSuccessful
    // rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReferralStats.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ReferralStats stats) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards.
      __deletionAdapterOfReferralStats.handle(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    // The statement is taken before the transaction begins and handed back only after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows removed: with three stored accounts it is 3, and with an
      // empty table it is 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteForAccount(String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForAccount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null accountId binds NULL, which matches no row, so the call deletes nothing and does
      // not fail.
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      // The row count is dropped because this method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForAccount.release(_stmt);
    }
  }

  @Override
  public ReferralStats load(String accountId) {
    final String _sql = "SELECT * FROM ReferralStats WHERE accountId = ?";
    // Takes a pooled query sized for one argument; it must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter, but
      // getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfNewUserCreated = _cursor.getColumnIndexOrThrow("newUserCreated");
      final int _cursorIndexOfNewUserEmailed = _cursor.getColumnIndexOrThrow("newUserEmailed");
      final int _cursorIndexOfNewUserFilled = _cursor.getColumnIndexOrThrow("newUserFilled");
      final int _cursorIndexOfPendingAccountsCreated = _cursor.getColumnIndexOrThrow("pendingAccountsCreated");
      final int _cursorIndexOfSenderIncentiveCouponsAvailable = _cursor.getColumnIndexOrThrow("senderIncentiveCouponsAvailable");
      final int _cursorIndexOfSenderIncentiveAmountAvailable = _cursor.getColumnIndexOrThrow("senderIncentiveAmountAvailable");
      final int _cursorIndexOfNewUserEstimatedSavings = _cursor.getColumnIndexOrThrow("newUserEstimatedSavings");
      final int _cursorIndexOfSenderIncentiveAmountEarned = _cursor.getColumnIndexOrThrow("senderIncentiveAmountEarned");
      final int _cursorIndexOfSenderIncentiveAmountPending = _cursor.getColumnIndexOrThrow("senderIncentiveAmountPending");
      final ReferralStats _result;
      // Only the first row is read and any further matches are ignored; when no row matches the
      // caller gets null.
      if(_cursor.moveToFirst()) {
        _result = new ReferralStats();
        _result.accountId = _cursor.getString(_cursorIndexOfAccountId);
        _result.newUserCreated = _cursor.getInt(_cursorIndexOfNewUserCreated);
        _result.newUserEmailed = _cursor.getInt(_cursorIndexOfNewUserEmailed);
        _result.newUserFilled = _cursor.getInt(_cursorIndexOfNewUserFilled);
        _result.pendingAccountsCreated = _cursor.getInt(_cursorIndexOfPendingAccountsCreated);
        _result.senderIncentiveCouponsAvailable = _cursor.getInt(_cursorIndexOfSenderIncentiveCouponsAvailable);
        _result.senderIncentiveAmountAvailable = _cursor.getString(_cursorIndexOfSenderIncentiveAmountAvailable);
        _result.newUserEstimatedSavings = _cursor.getString(_cursorIndexOfNewUserEstimatedSavings);
        _result.senderIncentiveAmountEarned = _cursor.getString(_cursorIndexOfSenderIncentiveAmountEarned);
        _result.senderIncentiveAmountPending = _cursor.getString(_cursorIndexOfSenderIncentiveAmountPending);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
