/*
 * Stores and loads saved payment cards in Room's PaymentCard table. The constructor builds an
 * insert adapter, a delete-by-entity adapter and two reusable statements, all bound to the same
 * RoomDatabase. Each write method wraps its statement in a transaction that commits only if
 * setTransactionSuccessful is reached. getCards is the single read path and maps every cursor row
 * into a new PaymentCard. The Converters instance is shared by insert and read and turns the
 * updated date into a long and back.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.Converters;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of PaymentCardDao, in the form of its generated siblings. The updated date
 * is stored as epoch milliseconds through Converters.
 */
public class PaymentCardDao_Impl implements PaymentCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPaymentCard;

  /**
   * Shared by the insert binding and getCards, so the date written and the date read back go
   * through the same pair of conversions.
   */
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPaymentCard;

  /**
   * SharedSQLiteStatement compiles its SQL once and hands the statement out through acquire; each
   * caller releases it in a finally block so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCards;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PaymentCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentCard = new EntityInsertionAdapter<PaymentCard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that saving a card whose key matches a stored row overwrites that row
        // instead of failing, so save also serves as update.
        return "INSERT OR REPLACE INTO `PaymentCard`(`id`,`accountId`,`brand`,`expirationMonth`,`expirationYear`,`lastFour`,`updated`,`isDefault`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCard value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.accountId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accountId);
        }
        if (value.brand == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.brand);
        }
        if (value.expirationMonth == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.expirationMonth);
        }
        if (value.expirationYear == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.expirationYear);
        }
        if (value.lastFour == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lastFour);
        }
        // A null date converts to a null timestamp and is stored as SQL NULL, which getCards turns
        // back into a null date.
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.updated);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean column, so true is stored as 1 and false as 0, and getCards reads
        // any non-zero value as true.
        _tmp_1 = value.isDefault ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfPaymentCard = new EntityDeletionOrUpdateAdapter<PaymentCard>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed card do not need to agree with
        // the stored row.
        return "DELETE FROM `PaymentCard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentCard value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentCard WHERE accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentCard";
        return _query;
      }
    };
  }

  @Override
  public void save(PaymentCard card) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentCard.insert(card);
      // If insert throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PaymentCard paymentCard) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaymentCard.handle(paymentCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCards(String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCards.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null accountId binds NULL, and accountId = NULL is never true in SQL, so nothing is
      // deleted; getCards likewise returns an empty list for null.
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is not left
      // held.
      __preparedStmtOfDeleteCards.release(_stmt);
    }
  }

  @Override
  public int clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The count of deleted rows, for example 3 when three cards were stored, or 0 on an empty
      // table.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<PaymentCard> getCards(String accountId) {
    final String _sql = "SELECT * FROM PaymentCard WHERE accountId = ?";
    // The pooled query object is sized for the one bound argument and is released in the finally
    // block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow fails the whole
      // read if the result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfExpirationMonth = _cursor.getColumnIndexOrThrow("expirationMonth");
      final int _cursorIndexOfExpirationYear = _cursor.getColumnIndexOrThrow("expirationYear");
      final int _cursorIndexOfLastFour = _cursor.getColumnIndexOrThrow("lastFour");
      final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      // Presized to the row count; an account with no cards yields an empty list, never null.
      final List<PaymentCard> _result = new ArrayList<PaymentCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentCard _item;
        _item = new PaymentCard();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.accountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.expirationMonth = _cursor.getString(_cursorIndexOfExpirationMonth);
        _item.expirationYear = _cursor.getString(_cursorIndexOfExpirationYear);
        _item.lastFour = _cursor.getString(_cursorIndexOfLastFour);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _item.updated = __converters.fromTimestamp(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.isDefault = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
