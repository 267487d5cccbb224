/*
 * Maps V2DrugPrice objects to and from rows of the DrugPrices table through a RoomDatabase. Writes
 * go through one insertion adapter that flattens each object, including its nested V2BasePrice,
 * into eight bound columns. The two delete methods each reuse one shared compiled statement and
 * differ only in which column they match. Both read methods run the same row-to-object mapping,
 * which rebuilds the nested price from its three price_ columns. Converters turns the
 * PriceCategory into a string on the way in and back into a PriceCategory on the way out.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.Converters;
import com.lanrono.blinkandroid.db.models.v2.V2BasePrice;
import com.lanrono.blinkandroid.db.models.v2.V2DrugPrice;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DrugDao_Impl extends DrugDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every saveDrugPrices call; its bind method fills
   * the INSERT placeholders in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2DrugPrice;

  /**
   * One instance serves both directions, so priceCategoryToString in bind and
   * stringToPriceCategory in the readers must stay inverses of each other.
   */
  private final Converters __converters = new Converters();

  /**
   * Each shared statement is compiled once; callers must pair every acquire with a release, as
   * both delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePricesForMedId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePricesForMedication;

  public DrugDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2DrugPrice = new EntityInsertionAdapter<V2DrugPrice>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the placeholder indexes 1 to 8 used in bind below. Under
        // SQLite's OR REPLACE, a row that clashes with an existing one on a key or unique
        // constraint replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `DrugPrices`(`id`,`medId`,`medNameId`,`quantity`,`category`,`price_id`,`price_raw`,`price_formatted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2DrugPrice value) {
        // Each nullable field binds SQL NULL explicitly rather than passing null to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMedId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMedId());
        }
        if (value.getMedNameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedNameId());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getQuantity());
        }
        final String _tmp;
        // The category is stored as the converter's string form; if the converter returns null,
        // the column gets NULL.
        _tmp = __converters.priceCategoryToString(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The nested price has no table of its own and is spread over the price_id, price_raw and
        // price_formatted columns.
        final V2BasePrice _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          if (_tmpPrice.id == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPrice.id);
          }
          if (_tmpPrice.raw == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpPrice.raw);
          }
          if (_tmpPrice.formatted == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpPrice.formatted);
          }
        } else {
          // A missing price writes NULL to all three price columns. On read, a row whose three
          // price columns are all NULL yields a null price, so a V2BasePrice whose three fields
          // are all null also comes back as null.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfDeletePricesForMedId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DrugPrices WHERE medId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePricesForMedication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DrugPrices WHERE medNameId = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveDrugPrices(List<V2DrugPrice> prices) {
    // The whole list is inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2DrugPrice.insert(prices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePricesForMedId(String medId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePricesForMedId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null medId binds SQL NULL, and since "medId = NULL" is never true in SQL, that call
      // deletes no rows and returns 0.
      if (medId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, medId);
      }
      // Returns the number of rows removed, for example 3 if three price rows had this medId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The transaction is ended before the statement goes back to the shared slot, and both steps
      // run even if the delete throws.
      __preparedStmtOfDeletePricesForMedId.release(_stmt);
    }
  }

  @Override
  public int deletePricesForMedication(String medicationId) {
    // Same sequence as deletePricesForMedId, but it matches the medNameId column, so it removes
    // every price row for the medication regardless of medId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePricesForMedication.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (medicationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, medicationId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePricesForMedication.release(_stmt);
    }
  }

  @Override
  public List<V2DrugPrice> getDrugPrices(String medicationId, String medId, Float quantity) {
    // All three columns must match exactly, and a null argument matches no rows because NULL never
    // compares equal.
    final String _sql = "SELECT * FROM DrugPrices WHERE medNameId = ? AND medId = ? AND quantity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (medicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medicationId);
    }
    _argIndex = 2;
    if (medId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medId);
    }
    _argIndex = 3;
    if (quantity == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Float argument is widened to double for binding; the stored quantity is read back with
      // getFloat, so values are compared at the precision the row holds.
      _statement.bindDouble(_argIndex, quantity);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfPriceId = _cursor.getColumnIndexOrThrow("price_id");
      final int _cursorIndexOfPriceRaw = _cursor.getColumnIndexOrThrow("price_raw");
      final int _cursorIndexOfPriceFormatted = _cursor.getColumnIndexOrThrow("price_formatted");
      // The cursor's row count is used only as the initial capacity; an empty result gives an
      // empty list, not null.
      final List<V2DrugPrice> _result = new ArrayList<V2DrugPrice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2DrugPrice _item;
        final V2BasePrice _tmpPrice;
        // The price is built when at least one of its columns is set. For example, a row with
        // price_id NULL, price_raw 4.5 and price_formatted NULL gives a V2BasePrice(null, 4.5f,
        // null), and only an all-NULL row gives null.
        if (!(_cursor.isNull(_cursorIndexOfPriceId) && _cursor.isNull(_cursorIndexOfPriceRaw) && _cursor.isNull(_cursorIndexOfPriceFormatted))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfPriceId);
          final Float _tmpRaw;
          if (_cursor.isNull(_cursorIndexOfPriceRaw)) {
            _tmpRaw = null;
          } else {
            // isNull is checked first because getFloat on a NULL column returns 0, which would
            // hide the missing value.
            _tmpRaw = _cursor.getFloat(_cursorIndexOfPriceRaw);
          }
          final String _tmpFormatted;
          _tmpFormatted = _cursor.getString(_cursorIndexOfPriceFormatted);
          _tmpPrice = new V2BasePrice(_tmpId,_tmpRaw,_tmpFormatted);
        } else {
          _tmpPrice = null;
        }
        _item = new V2DrugPrice();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _item.setMedId(_tmpMedId);
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.setMedNameId(_tmpMedNameId);
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final PriceCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        // Maps the stored string back through the converter; what a NULL category becomes depends
        // on stringToPriceCategory.
        _tmpCategory = __converters.stringToPriceCategory(_tmp);
        _item.setCategory(_tmpCategory);
        _item.setPrice(_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _statement.release();
    }
  }

  @Override
  public List<V2DrugPrice> getAllDrugPrices(String medicationId) {
    // Returns every price row for one medication across all medIds and quantities, mapped the same
    // way as getDrugPrices.
    final String _sql = "SELECT * FROM DrugPrices WHERE medNameId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (medicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medicationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfPriceId = _cursor.getColumnIndexOrThrow("price_id");
      final int _cursorIndexOfPriceRaw = _cursor.getColumnIndexOrThrow("price_raw");
      final int _cursorIndexOfPriceFormatted = _cursor.getColumnIndexOrThrow("price_formatted");
      final List<V2DrugPrice> _result = new ArrayList<V2DrugPrice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2DrugPrice _item;
        final V2BasePrice _tmpPrice;
        if (!(_cursor.isNull(_cursorIndexOfPriceId) && _cursor.isNull(_cursorIndexOfPriceRaw) && _cursor.isNull(_cursorIndexOfPriceFormatted))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfPriceId);
          final Float _tmpRaw;
          if (_cursor.isNull(_cursorIndexOfPriceRaw)) {
            _tmpRaw = null;
          } else {
            _tmpRaw = _cursor.getFloat(_cursorIndexOfPriceRaw);
          }
          final String _tmpFormatted;
          _tmpFormatted = _cursor.getString(_cursorIndexOfPriceFormatted);
          _tmpPrice = new V2BasePrice(_tmpId,_tmpRaw,_tmpFormatted);
        } else {
          _tmpPrice = null;
        }
        _item = new V2DrugPrice();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _item.setMedId(_tmpMedId);
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.setMedNameId(_tmpMedNameId);
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final PriceCategory _tmpCategory;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategory);
        _tmpCategory = __converters.stringToPriceCategory(_tmp);
        _item.setCategory(_tmpCategory);
        _item.setPrice(_tmpPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
