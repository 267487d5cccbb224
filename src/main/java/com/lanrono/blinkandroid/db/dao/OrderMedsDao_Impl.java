/*
 * Implements OrderMedsDao on a RoomDatabase, with literal SQL in each method. The constructor
 * builds one insertion adapter per table and one shared DELETE statement per clear method; each
 * adapter's INSERT OR REPLACE column list and its bind method must agree position by position.
 * Writes run inside a transaction and reuse those compiled statements through acquire and release.
 * Reads take a pooled RoomSQLiteQuery, bind one argument and copy every cursor row into a new
 * model object. Cursors, pooled queries and shared statements are handed back in finally blocks,
 * so an exception part way through a call does not leak them.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v2.V2OrderItemSummary;
import com.lanrono.blinkandroid.db.models.v2.V2PriceItem;
import com.lanrono.blinkandroid.db.models.v2.V2RefillMedication;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses unchecked warnings from the raw EntityInsertionAdapter fields, which are called with
 * typed entities.
 */
@SuppressWarnings("unchecked")
public class OrderMedsDao_Impl implements OrderMedsDao {
  /**
   * Database against which every adapter and shared statement is compiled; each write opens its
   * transaction here, and reads query it directly without one.
   */
  private final RoomDatabase __db;

  /**
   * Turns one V2RefillMedication into one INSERT OR REPLACE row, reusing the same compiled
   * statement across saveMed calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2RefillMedication;

  private final EntityInsertionAdapter __insertionAdapterOfV2PriceItem;

  private final EntityInsertionAdapter __insertionAdapterOfV2OrderItemSummary;

  /**
   * Each shared statement holds one compiled DELETE; acquire hands it out and release returns it,
   * so every clear method pairs the two around its transaction.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllMeds;

  private final SharedSQLiteStatement __preparedStmtOfClearMedsForAccount;

  private final SharedSQLiteStatement __preparedStmtOfClearPrices;

  private final SharedSQLiteStatement __preparedStmtOfClearPricesForMedication;

  private final SharedSQLiteStatement __preparedStmtOfClearOrderItemSummaries;

  private final SharedSQLiteStatement __preparedStmtOfClearOrderSummaryForOrder;

  /**
   * Only stores the database and defines the SQL and binding for each statement; createQuery runs
   * when a statement is first acquired, not here.
   */
  public OrderMedsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2RefillMedication = new EntityInsertionAdapter<V2RefillMedication>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, medNameId at 1 through isInCart at 11,
        // and bind below must use the same numbers; adding a column means changing both the list
        // and every later index.
        return "INSERT OR REPLACE INTO `RefillMedication`(`medNameId`,`accountId`,`medId`,`cartItemId`,`formattedName`,`formattedDescription`,`quantity`,`slug`,`orderItemId`,`isPurchasable`,`isInCart`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2RefillMedication value) {
        // A null string field is bound as SQL NULL instead of being passed to bindString; each
        // string column below repeats this check.
        if (value.getMedNameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMedNameId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getMedId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedId());
        }
        if (value.getCartItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCartItemId());
        }
        if (value.getFormattedName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFormattedName());
        }
        if (value.getFormattedDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFormattedDescription());
        }
        // The quantity is bound as a double without a null check, e.g. 2.5f is stored as 2.5, and
        // getMeds reads it back with getFloat.
        stmt.bindDouble(7, value.getQuantity());
        if (value.getSlug() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSlug());
        }
        if (value.getOrderItemId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderItemId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getMeds turns any
        // nonzero value back into true.
        _tmp = value.isPurchasable() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isInCart() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__insertionAdapterOfV2PriceItem = new EntityInsertionAdapter<V2PriceItem>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in this order; displayValue is position 4 here but the last argument of
        // the V2PriceItem constructor in getPrices, so column order and constructor order differ.
        return "INSERT OR REPLACE INTO `PriceItem`(`medId`,`category`,`priceId`,`displayValue`,`quantity`,`rawValue`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2PriceItem value) {
        if (value.getMedId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMedId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getPriceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPriceId());
        }
        if (value.getDisplayValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayValue());
        }
        // Quantity and rawValue are bound as doubles with no null check, unlike the string columns
        // above.
        stmt.bindDouble(5, value.getQuantity());
        stmt.bindDouble(6, value.getRawValue());
      }
    };
    this.__insertionAdapterOfV2OrderItemSummary = new EntityInsertionAdapter<V2OrderItemSummary>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, id first and basePriceId last; bind below and the constructor call
        // in getOrderSummary both follow this order.
        return "INSERT OR REPLACE INTO `OrderItemSummary`(`id`,`displayStatusType`,`orderId`,`statusType`,`priceCategory`,`priceWithCouponsId`,`basePriceId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2OrderItemSummary value) {
        // Every column of this entity is a string, so each one gets the same null-or-string
        // branch.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDisplayStatusType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayStatusType());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getStatusType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatusType());
        }
        if (value.getPriceCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPriceCategory());
        }
        if (value.getPriceWithCouponsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPriceWithCouponsId());
        }
        if (value.getBasePriceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBasePriceId());
        }
      }
    };
    // Unfiltered delete used by clearAllMeds; it removes rows for all accounts.
    this.__preparedStmtOfClearAllMeds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RefillMedication";
        return _query;
      }
    };
    // The single placeholder is bound to accountId by clearMedsForAccount before each execution.
    this.__preparedStmtOfClearMedsForAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RefillMedication WHERE accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPrices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceItem";
        return _query;
      }
    };
    this.__preparedStmtOfClearPricesForMedication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is filled with medId by clearPricesForMedication.
        final String _query = "DELETE FROM PriceItem WHERE medId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearOrderItemSummaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderItemSummary";
        return _query;
      }
    };
    this.__preparedStmtOfClearOrderSummaryForOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is filled with orderId by clearOrderSummaryForOrder.
        final String _query = "DELETE FROM OrderItemSummary WHERE orderId = ?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if insert returns normally; endTransaction in finally
   * then commits, or rolls back if insert threw.
   */
  @Override
  public void saveMed(V2RefillMedication med) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2RefillMedication.insert(med);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as saveMed, applied to one price row.
   */
  @Override
  public void savePrice(V2PriceItem price) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2PriceItem.insert(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as saveMed, applied to one order item summary.
   */
  @Override
  public void saveOrderItemSummary(V2OrderItemSummary orderItemSummary) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2OrderItemSummary.insert(orderItemSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction opens and released only after it ends, so it
   * is not handed to another caller while this delete is still running. Returns the number of rows
   * deleted, 0 for an empty table.
   */
  @Override
  public int clearAllMeds() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMeds.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllMeds.release(_stmt);
    }
  }

  /**
   * A null accountId binds NULL, and because accountId = NULL is never true in SQL, that call
   * deletes nothing and returns 0 rather than clearing rows whose accountId is null.
   */
  @Override
  public int clearMedsForAccount(String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMedsForAccount.acquire();
    __db.beginTransaction();
    try {
      // The query has exactly one placeholder, so the only index bound is 1.
      int _argIndex = 1;
      if (accountId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMedsForAccount.release(_stmt);
    }
  }

  /**
   * Deletes prices for every medication and returns how many were removed.
   */
  @Override
  public int clearPrices() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPrices.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPrices.release(_stmt);
    }
  }

  /**
   * Same flow as clearMedsForAccount keyed on medId; e.g. a medId with three stored prices returns
   * 3, and a second call returns 0.
   */
  @Override
  public int clearPricesForMedication(String medId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPricesForMedication.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (medId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, medId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPricesForMedication.release(_stmt);
    }
  }

  /**
   * Deletes every order item summary regardless of order and returns the count removed.
   */
  @Override
  public int clearOrderItemSummaries() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOrderItemSummaries.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOrderItemSummaries.release(_stmt);
    }
  }

  /**
   * Same flow as clearMedsForAccount keyed on orderId; a null orderId matches no rows and returns
   * 0.
   */
  @Override
  public int clearOrderSummaryForOrder(String orderId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOrderSummaryForOrder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (orderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, orderId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOrderSummaryForOrder.release(_stmt);
    }
  }

  /**
   * Runs without a transaction. RoomSQLiteQuery.acquire takes a pooled query sized for one
   * argument, which is released in finally after the cursor is closed.
   */
  @Override
  public List<V2RefillMedication> getMeds(String accountId) {
    final String _sql = "SELECT * FROM RefillMedication WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId binds NULL; since comparing with NULL is never true, the result is then an
    // empty list.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the result lacks a named column.
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfCartItemId = _cursor.getColumnIndexOrThrow("cartItemId");
      final int _cursorIndexOfFormattedName = _cursor.getColumnIndexOrThrow("formattedName");
      final int _cursorIndexOfFormattedDescription = _cursor.getColumnIndexOrThrow("formattedDescription");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfOrderItemId = _cursor.getColumnIndexOrThrow("orderItemId");
      final int _cursorIndexOfIsPurchasable = _cursor.getColumnIndexOrThrow("isPurchasable");
      final int _cursorIndexOfIsInCart = _cursor.getColumnIndexOrThrow("isInCart");
      // Sized to the row count up front; when no row matches, the caller gets an empty list, never
      // null.
      final List<V2RefillMedication> _result = new ArrayList<V2RefillMedication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2RefillMedication _item;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        final String _tmpCartItemId;
        _tmpCartItemId = _cursor.getString(_cursorIndexOfCartItemId);
        final String _tmpFormattedName;
        _tmpFormattedName = _cursor.getString(_cursorIndexOfFormattedName);
        final String _tmpFormattedDescription;
        _tmpFormattedDescription = _cursor.getString(_cursorIndexOfFormattedDescription);
        final float _tmpQuantity;
        _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpOrderItemId;
        _tmpOrderItemId = _cursor.getString(_cursorIndexOfOrderItemId);
        final boolean _tmpIsPurchasable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchasable);
        // Any nonzero stored value counts as true, matching the 1 or 0 written by the insertion
        // adapter.
        _tmpIsPurchasable = _tmp != 0;
        final boolean _tmpIsInCart;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInCart);
        _tmpIsInCart = _tmp_1 != 0;
        // Constructor arguments follow the table's column order exactly, unlike V2PriceItem below.
        _item = new V2RefillMedication(_tmpMedNameId,_tmpAccountId,_tmpMedId,_tmpCartItemId,_tmpFormattedName,_tmpFormattedDescription,_tmpQuantity,_tmpSlug,_tmpOrderItemId,_tmpIsPurchasable,_tmpIsInCart);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is returned for reuse by later reads.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<V2PriceItem> getPrices(String medId) {
    final String _sql = "SELECT * FROM PriceItem WHERE medId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (medId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfPriceId = _cursor.getColumnIndexOrThrow("priceId");
      final int _cursorIndexOfDisplayValue = _cursor.getColumnIndexOrThrow("displayValue");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfRawValue = _cursor.getColumnIndexOrThrow("rawValue");
      final List<V2PriceItem> _result = new ArrayList<V2PriceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2PriceItem _item;
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpPriceId;
        _tmpPriceId = _cursor.getString(_cursorIndexOfPriceId);
        final String _tmpDisplayValue;
        _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
        final float _tmpQuantity;
        _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        final float _tmpRawValue;
        _tmpRawValue = _cursor.getFloat(_cursorIndexOfRawValue);
        // displayValue is passed last, after quantity and rawValue, even though it is read as the
        // fourth column; the constructor's parameter order decides this.
        _item = new V2PriceItem(_tmpMedId,_tmpCategory,_tmpPriceId,_tmpQuantity,_tmpRawValue,_tmpDisplayValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<V2OrderItemSummary> getOrderSummary(String orderId) {
    final String _sql = "SELECT * FROM OrderItemSummary WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDisplayStatusType = _cursor.getColumnIndexOrThrow("displayStatusType");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("statusType");
      final int _cursorIndexOfPriceCategory = _cursor.getColumnIndexOrThrow("priceCategory");
      final int _cursorIndexOfPriceWithCouponsId = _cursor.getColumnIndexOrThrow("priceWithCouponsId");
      final int _cursorIndexOfBasePriceId = _cursor.getColumnIndexOrThrow("basePriceId");
      final List<V2OrderItemSummary> _result = new ArrayList<V2OrderItemSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2OrderItemSummary _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDisplayStatusType;
        _tmpDisplayStatusType = _cursor.getString(_cursorIndexOfDisplayStatusType);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpStatusType;
        _tmpStatusType = _cursor.getString(_cursorIndexOfStatusType);
        final String _tmpPriceCategory;
        _tmpPriceCategory = _cursor.getString(_cursorIndexOfPriceCategory);
        final String _tmpPriceWithCouponsId;
        _tmpPriceWithCouponsId = _cursor.getString(_cursorIndexOfPriceWithCouponsId);
        final String _tmpBasePriceId;
        _tmpBasePriceId = _cursor.getString(_cursorIndexOfBasePriceId);
        // Arguments follow the column order of the insertion adapter, from id through basePriceId.
        _item = new V2OrderItemSummary(_tmpId,_tmpDisplayStatusType,_tmpOrderId,_tmpStatusType,_tmpPriceCategory,_tmpPriceWithCouponsId,_tmpBasePriceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
