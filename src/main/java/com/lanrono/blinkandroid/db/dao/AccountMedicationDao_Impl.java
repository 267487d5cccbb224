/*
 * Runs the SQL behind AccountMedicationDao on a Room database. Inserts and deletes go through
 * adapters built once in the constructor, and bulk deletes reuse shared compiled statements. Reads
 * bind a pooled query, map each cursor row column by column into an AccountMedication, then close
 * the cursor and release the query. Every write runs in its own transaction that commits only when
 * the statement finishes without throwing. Null string arguments are bound as SQL NULL rather than
 * rejected.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v1.AccountMedication;

import java.util.ArrayList;
import java.util.List;

public class AccountMedicationDao_Impl implements AccountMedicationDao {
  /**
   * The database every method opens transactions on and queries against; it is supplied by the
   * caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement and binds one AccountMedication per row; save is its
   * only user.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAccountMedication;

  /**
   * Deletes a single row, matched by accountMedicationId alone; deleteMedication is its only user.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAccountMedication;

  /**
   * Compiled once and reused across calls; each use is bracketed by acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMedicationForAccount;

  public AccountMedicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the bind positions 1 to 22 below must stay in the same
    // order, or values land in the wrong columns.
    this.__insertionAdapterOfAccountMedication = new EntityInsertionAdapter<AccountMedication>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AccountMedication`(`accountMedicationId`,`accountId`,`originalPrice`,`discountAmount`,`price`,`pinned`,`quantity`,`medId`,`alternateName`,`route`,`strength`,`name`,`medNameId`,`strengthUom`,`dosageForm`,`walletPurchaseAmount`,`priceWithWallet`,`billingUnit`,`type`,`priceString`,`userMessage`,`userMessageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // All 22 slots are bound on each call, with null fields bound as NULL, so no value carries
      // over when the statement is reused for the next row of a batch.
      @Override
      public void bind(SupportSQLiteStatement stmt, AccountMedication value) {
        if (value.accountMedicationId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountMedicationId);
        }
        if (value.accountId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accountId);
        }
        if (value.originalPrice == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.originalPrice);
        }
        if (value.discountAmount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.discountAmount);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.price);
        }
        // pinned is a primitive boolean stored as 1 for true and 0 for false. The reads below
        // treat any non-zero value as true, and savedMedicationCount matches pinned = 1.
        final int _tmp;
        _tmp = value.pinned ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // quantity is boxed, so a missing value stays NULL. A value such as 2.5 is widened to
        // double for the binding and narrows back to the same float when it is read.
        if (value.quantity == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.quantity);
        }
        if (value.medId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.medId);
        }
        if (value.alternateName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.alternateName);
        }
        if (value.route == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.route);
        }
        if (value.strength == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.strength);
        }
        if (value.name == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.name);
        }
        if (value.medNameId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.medNameId);
        }
        if (value.strengthUom == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.strengthUom);
        }
        if (value.dosageForm == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dosageForm);
        }
        if (value.walletPurchaseAmount == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.walletPurchaseAmount);
        }
        if (value.priceWithWallet == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.priceWithWallet);
        }
        if (value.billingUnit == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.billingUnit);
        }
        if (value.type == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.type);
        }
        if (value.priceString == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.priceString);
        }
        if (value.userMessage == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.userMessage);
        }
        if (value.userMessageUrl == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.userMessageUrl);
        }
      }
    };
    // Rows are matched on accountMedicationId only, so the argument's other fields do not affect
    // which row is removed.
    this.__deletionAdapterOfAccountMedication = new EntityDeletionOrUpdateAdapter<AccountMedication>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccountMedication` WHERE `accountMedicationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountMedication value) {
        // A null id binds NULL, and since = NULL is never true in SQL, nothing is deleted in that
        // case.
        if (value.accountMedicationId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountMedicationId);
        }
      }
    };
    // The text repeats the @Query on clear in the interface, and the two must change together.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountMedication";
        return _query;
      }
    };
    // The single ? is filled at index 1 by deleteMedicationForAccount each time the statement is
    // acquired.
    this.__preparedStmtOfDeleteMedicationForAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountMedication WHERE accountId = ?";
        return _query;
      }
    };
  }

  /**
   * All rows in the varargs array are written in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
   * array writes no rows.
   */
  @Override
  public void save(final AccountMedication... med) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountMedication.insert(med);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same commit-only-on-success pattern as save, here for one row.
   */
  @Override
  public void deleteMedication(final AccountMedication medication) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccountMedication.handle(medication);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, as reported by executeUpdateDelete, which is 0 on an empty
   * table.
   */
  @Override
  public int clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The shared statement is released after the transaction ends, on both the success and the
      // failure path.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Removes every row for accountId in one statement; the count of deleted rows is discarded.
   */
  @Override
  public void deleteMedicationForAccount(final String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMedicationForAccount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null accountId binds NULL, which matches no rows because accountId = NULL is never true,
      // so the call then deletes nothing.
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMedicationForAccount.release(_stmt);
    }
  }

  /**
   * Returns all rows for the account sorted by name ascending. An unknown or null accountId gives
   * an empty list rather than null.
   */
  @Override
  public List<AccountMedication> getMedications(final String accountId) {
    final String _sql = "SELECT * FROM AccountMedication WHERE accountId = ? ORDER BY name ASC";
    // A pooled query with room for one argument; it must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfAccountMedicationId = _cursor.getColumnIndexOrThrow("accountMedicationId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("originalPrice");
      final int _cursorIndexOfDiscountAmount = _cursor.getColumnIndexOrThrow("discountAmount");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPinned = _cursor.getColumnIndexOrThrow("pinned");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfWalletPurchaseAmount = _cursor.getColumnIndexOrThrow("walletPurchaseAmount");
      final int _cursorIndexOfPriceWithWallet = _cursor.getColumnIndexOrThrow("priceWithWallet");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPriceString = _cursor.getColumnIndexOrThrow("priceString");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("userMessage");
      final int _cursorIndexOfUserMessageUrl = _cursor.getColumnIndexOrThrow("userMessageUrl");
      // getCount sizes the list up front; for example, 12 matching rows give a capacity of 12, so
      // the adds never grow the backing array.
      final List<AccountMedication> _result = new ArrayList<AccountMedication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountMedication _item;
        _item = new AccountMedication();
        _item.accountMedicationId = _cursor.getString(_cursorIndexOfAccountMedicationId);
        _item.accountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.originalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
        _item.discountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        _item.price = _cursor.getString(_cursorIndexOfPrice);
        final int _tmp;
        // pinned is read as an int, and any non-zero value becomes true, matching the 1 or 0
        // written by the insert adapter.
        _tmp = _cursor.getInt(_cursorIndexOfPinned);
        _item.pinned = _tmp != 0;
        // The isNull check keeps a missing quantity as null instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _item.quantity = null;
        } else {
          _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        _item.medId = _cursor.getString(_cursorIndexOfMedId);
        _item.alternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _item.route = _cursor.getString(_cursorIndexOfRoute);
        _item.strength = _cursor.getString(_cursorIndexOfStrength);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.medNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.strengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _item.dosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _item.walletPurchaseAmount = _cursor.getString(_cursorIndexOfWalletPurchaseAmount);
        _item.priceWithWallet = _cursor.getString(_cursorIndexOfPriceWithWallet);
        _item.billingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.priceString = _cursor.getString(_cursorIndexOfPriceString);
        _item.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
        _item.userMessageUrl = _cursor.getString(_cursorIndexOfUserMessageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, in that order.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows for the account. COUNT(*) returns one row, so the 0 fallback only covers an
   * empty cursor.
   */
  @Override
  public int count(final String accountId) {
    final String _sql = "SELECT COUNT(*) FROM AccountMedication WHERE accountId = ?";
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

  /**
   * Works like count but counts only pinned rows, matching pinned against 1, the value the insert
   * adapter stores for true.
   */
  @Override
  public int savedMedicationCount(final String accountId) {
    final String _sql = "SELECT COUNT(*) FROM AccountMedication WHERE accountId = ? AND pinned = 1";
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

  /**
   * Looks up one row by accountMedicationId and returns null when none matches.
   */
  @Override
  public AccountMedication getMedicationById(final String id) {
    final String _sql = "SELECT * FROM AccountMedication WHERE accountMedicationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccountMedicationId = _cursor.getColumnIndexOrThrow("accountMedicationId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("originalPrice");
      final int _cursorIndexOfDiscountAmount = _cursor.getColumnIndexOrThrow("discountAmount");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPinned = _cursor.getColumnIndexOrThrow("pinned");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfWalletPurchaseAmount = _cursor.getColumnIndexOrThrow("walletPurchaseAmount");
      final int _cursorIndexOfPriceWithWallet = _cursor.getColumnIndexOrThrow("priceWithWallet");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPriceString = _cursor.getColumnIndexOrThrow("priceString");
      final int _cursorIndexOfUserMessage = _cursor.getColumnIndexOrThrow("userMessage");
      final int _cursorIndexOfUserMessageUrl = _cursor.getColumnIndexOrThrow("userMessageUrl");
      final AccountMedication _result;
      // Only the first row is mapped; any further rows from the query are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AccountMedication();
        _result.accountMedicationId = _cursor.getString(_cursorIndexOfAccountMedicationId);
        _result.accountId = _cursor.getString(_cursorIndexOfAccountId);
        _result.originalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
        _result.discountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        _result.price = _cursor.getString(_cursorIndexOfPrice);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinned);
        _result.pinned = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _result.quantity = null;
        } else {
          _result.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        _result.medId = _cursor.getString(_cursorIndexOfMedId);
        _result.alternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _result.route = _cursor.getString(_cursorIndexOfRoute);
        _result.strength = _cursor.getString(_cursorIndexOfStrength);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.medNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _result.strengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _result.dosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _result.walletPurchaseAmount = _cursor.getString(_cursorIndexOfWalletPurchaseAmount);
        _result.priceWithWallet = _cursor.getString(_cursorIndexOfPriceWithWallet);
        _result.billingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.priceString = _cursor.getString(_cursorIndexOfPriceString);
        _result.userMessage = _cursor.getString(_cursorIndexOfUserMessage);
        _result.userMessageUrl = _cursor.getString(_cursorIndexOfUserMessageUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
