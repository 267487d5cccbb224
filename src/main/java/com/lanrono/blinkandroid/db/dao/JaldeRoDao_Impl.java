/*
 * Stores and reads medication rows of the MyMedication table for the abstract JaldeRoDao, through
 * the RoomDatabase passed to the constructor. The constructor builds one insertion adapter and
 * four reusable delete or update statements. Each write method acquires its statement, binds
 * arguments by 1-based position, runs it inside a transaction and releases it in a finally block.
 * Reads map each cursor row to a V2MyMedication. One Converters instance turns price category and
 * delivery status to and from strings, and the nested delivery info is flattened into the three
 * di_ columns. queryMedsInternal returns a Flowable that reruns the same mapping whenever the
 * MyMedication table changes.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.db.Converters;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.models.DeliveryStatus;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Gives bodies to JaldeRoDao's abstract methods and wraps replaceJaldeRo's inherited body in a
 * transaction; every method works on the single MyMedication table.
 */
public class JaldeRoDao_Impl extends JaldeRoDao {
  /**
   * Every statement, transaction and query in this class goes through this one database, so all
   * methods share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole V2MyMedication objects with INSERT OR REPLACE, so a row that clashes on a unique
   * or primary key is deleted and replaced, never merged field by field.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2MyMedication;

  /**
   * Used in both directions, by bind for writing and by the cursor mapping for reading, so a
   * stored category or status only comes back equal if the two directions of each converter agree.
   */
  private final Converters __converters = new Converters();

  /**
   * Each of these shared statements compiles its SQL once and is handed out by acquire and
   * returned by release around every call, so two methods never bind into the same statement at
   * once.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllMeds;

  private final SharedSQLiteStatement __preparedStmtOfClearMedsForAccount;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMyMed;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePinnedPrice;

  public JaldeRoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2MyMedication = new EntityInsertionAdapter<V2MyMedication>(__db) {
      @Override
      public String createQuery() {
        // The column list and the twenty placeholders must stay in the same order as the positions
        // used in bind below, for example pinned at 7 and di_deliveryStatus at 20; adding a column
        // means changing both.
        return "INSERT OR REPLACE INTO `MyMedication`(`medNameId`,`accountId`,`slug`,`medId`,`formattedName`,`formattedDescription`,`pinned`,`priceCategory`,`formattedPrice`,`rawPrice`,`priceId`,`quantity`,`userMessageTitle`,`userMessageContent`,`userMessageUrl`,`userMessageLevel`,`orderStatus`,`di_trackingUrl`,`di_estimatedDelivery`,`di_deliveryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2MyMedication value) {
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
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getMedId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedId());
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
        final int _tmp;
        // SQLite has no boolean type, so pinned is stored as 1 or 0; the readers turn any nonzero
        // value back into true.
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final String _tmp_1;
        // The converter's result is checked rather than the enum itself, so a category the
        // converter maps to null is stored as NULL.
        _tmp_1 = __converters.priceCategoryToString(value.getPriceCategory());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getFormattedPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFormattedPrice());
        }
        if (value.getRawPrice() == null) {
          stmt.bindNull(10);
        } else {
          // The boxed price is unboxed and widened to double for binding; the readers narrow it
          // back with getFloat, so 12.5 is stored as 12.5 and read back as 12.5f.
          stmt.bindDouble(10, value.getRawPrice());
        }
        if (value.getPriceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPriceId());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getQuantity());
        }
        if (value.getUserMessageTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserMessageTitle());
        }
        if (value.getUserMessageContent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserMessageContent());
        }
        if (value.getUserMessageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserMessageUrl());
        }
        if (value.getUserMessageLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserMessageLevel());
        }
        if (value.getOrderStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOrderStatus());
        }
        // The nested delivery info has no table of its own: its three fields fill positions 18 to
        // 20, and a null object writes NULL to all three. On read, all three NULL gives a null
        // object, so a non-null V2DeliveryInfo whose three fields are all null comes back as null.
        final V2DeliveryInfo _tmp_2 = value.getDeliveryInfo();
        if (_tmp_2 != null) {
          if (_tmp_2.trackingUrl == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_2.trackingUrl);
          }
          if (_tmp_2.estimatedDelivery == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2.estimatedDelivery);
          }
          final String _tmp_3;
          _tmp_3 = __converters.deliveryStatusToString(_tmp_2.deliveryStatus);
          if (_tmp_3 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_3);
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Deletes every row of every account, unlike the two account-filtered deletes below.
    this.__preparedStmtOfClearAllMeds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyMedication";
        return _query;
      }
    };
    this.__preparedStmtOfClearMedsForAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyMedication WHERE accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMyMed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyMedication WHERE accountId = ? AND medNameId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePinnedPrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The four SET values take placeholders 1 to 4 and the WHERE keys take 5 and 6;
        // updatePinnedPrice binds in exactly that order. The statement leaves pinned and every
        // other column untouched.
        final String _query = "UPDATE MyMedication SET priceId = ?, priceCategory = ?, formattedPrice = ?, rawPrice = ? WHERE accountId = ? AND medNameId = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveMeds(final V2MyMedication... jaldeRo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2MyMedication.insert(jaldeRo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceJaldeRo(final String accountId, final V2MyMedication... meds) {
    __db.beginTransaction();
    try {
      super.replaceJaldeRo(accountId, meds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearAllMeds() {
    // Returns the number of deleted rows as reported by executeUpdateDelete, which is 0 when the
    // table is already empty.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMeds.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement goes back for reuse only once the
      // transaction is closed, even when the delete threw.
      __preparedStmtOfClearAllMeds.release(_stmt);
    }
  }

  @Override
  public int clearMedsForAccount(final String aid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMedsForAccount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (aid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, aid);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMedsForAccount.release(_stmt);
    }
  }

  @Override
  public void removeMyMed(final String aid, final String medNameId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMyMed.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (aid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, aid);
      }
      _argIndex = 2;
      if (medNameId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, medNameId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveMyMed.release(_stmt);
    }
  }

  @Override
  public void updatePinnedPrice(final String aid, final String medId, final String priceId,
      final PriceCategory priceCategory, final String formattedPrice, final Float rawPrice) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinnedPrice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (priceId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, priceId);
      }
      _argIndex = 2;
      final String _tmp;
      _tmp = __converters.priceCategoryToString(priceCategory);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 3;
      if (formattedPrice == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, formattedPrice);
      }
      _argIndex = 4;
      if (rawPrice == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // The Float is unboxed and widened to double, matching how bind stores rawPrice.
        _stmt.bindDouble(_argIndex, rawPrice);
      }
      _argIndex = 5;
      if (aid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, aid);
      }
      _argIndex = 6;
      if (medId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, medId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePinnedPrice.release(_stmt);
    }
  }

  @Override
  public List<V2MyMedication> getMeds(final String aid) {
    final String _sql = "SELECT * FROM MyMedication WHERE accountId = ?";
    // Takes a query object sized for one argument; it is released in the finally block after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (aid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a renamed column fails here rather than yielding wrong data.
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfFormattedName = _cursor.getColumnIndexOrThrow("formattedName");
      final int _cursorIndexOfFormattedDescription = _cursor.getColumnIndexOrThrow("formattedDescription");
      final int _cursorIndexOfPinned = _cursor.getColumnIndexOrThrow("pinned");
      final int _cursorIndexOfPriceCategory = _cursor.getColumnIndexOrThrow("priceCategory");
      final int _cursorIndexOfFormattedPrice = _cursor.getColumnIndexOrThrow("formattedPrice");
      final int _cursorIndexOfRawPrice = _cursor.getColumnIndexOrThrow("rawPrice");
      final int _cursorIndexOfPriceId = _cursor.getColumnIndexOrThrow("priceId");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfUserMessageTitle = _cursor.getColumnIndexOrThrow("userMessageTitle");
      final int _cursorIndexOfUserMessageContent = _cursor.getColumnIndexOrThrow("userMessageContent");
      final int _cursorIndexOfUserMessageUrl = _cursor.getColumnIndexOrThrow("userMessageUrl");
      final int _cursorIndexOfUserMessageLevel = _cursor.getColumnIndexOrThrow("userMessageLevel");
      final int _cursorIndexOfOrderStatus = _cursor.getColumnIndexOrThrow("orderStatus");
      final int _cursorIndexOfTrackingUrl = _cursor.getColumnIndexOrThrow("di_trackingUrl");
      final int _cursorIndexOfEstimatedDelivery = _cursor.getColumnIndexOrThrow("di_estimatedDelivery");
      final int _cursorIndexOfDeliveryStatus = _cursor.getColumnIndexOrThrow("di_deliveryStatus");
      // The list is presized to the cursor's row count, so adding each row never grows it.
      final List<V2MyMedication> _result = new ArrayList<V2MyMedication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2MyMedication _item;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        final String _tmpFormattedName;
        _tmpFormattedName = _cursor.getString(_cursorIndexOfFormattedName);
        final String _tmpFormattedDescription;
        _tmpFormattedDescription = _cursor.getString(_cursorIndexOfFormattedDescription);
        final boolean _tmpPinned;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp != 0;
        final PriceCategory _tmpPriceCategory;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPriceCategory);
        _tmpPriceCategory = __converters.stringToPriceCategory(_tmp_1);
        final String _tmpFormattedPrice;
        _tmpFormattedPrice = _cursor.getString(_cursorIndexOfFormattedPrice);
        final Float _tmpRawPrice;
        // Checked first so that a NULL price stays null instead of being read as a number;
        // quantity below follows the same rule.
        if (_cursor.isNull(_cursorIndexOfRawPrice)) {
          _tmpRawPrice = null;
        } else {
          _tmpRawPrice = _cursor.getFloat(_cursorIndexOfRawPrice);
        }
        final String _tmpPriceId;
        _tmpPriceId = _cursor.getString(_cursorIndexOfPriceId);
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final String _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        final V2DeliveryInfo _tmpDeliveryInfo;
        // Delivery info is null only when all three columns are NULL. If any one is set, an object
        // is built and the missing fields stay null inside it.
        if (_cursor.isNull(_cursorIndexOfTrackingUrl) && _cursor.isNull(_cursorIndexOfEstimatedDelivery) && _cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryInfo = null;
        } else {
          final String _tmpTrackingUrl;
          _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
          final String _tmpEstimatedDelivery;
          _tmpEstimatedDelivery = _cursor.getString(_cursorIndexOfEstimatedDelivery);
          final DeliveryStatus _tmpDeliveryStatus;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryStatus);
          _tmpDeliveryStatus = __converters.stringToDeliveryStatus(_tmp_2);
          _tmpDeliveryInfo = new V2DeliveryInfo(_tmpTrackingUrl,_tmpEstimatedDelivery,_tmpDeliveryStatus);
        }
        // The constructor takes accountId before medNameId and has no user-message parameters, so
        // those four columns are copied in through setters afterwards.
        _item = new V2MyMedication(_tmpAccountId,_tmpSlug,_tmpMedNameId,_tmpMedId,_tmpFormattedName,_tmpFormattedDescription,_tmpPinned,_tmpOrderStatus,_tmpPriceCategory,_tmpPriceId,_tmpFormattedPrice,_tmpRawPrice,_tmpQuantity,_tmpDeliveryInfo);
        final String _tmpUserMessageTitle;
        _tmpUserMessageTitle = _cursor.getString(_cursorIndexOfUserMessageTitle);
        _item.setUserMessageTitle(_tmpUserMessageTitle);
        final String _tmpUserMessageContent;
        _tmpUserMessageContent = _cursor.getString(_cursorIndexOfUserMessageContent);
        _item.setUserMessageContent(_tmpUserMessageContent);
        final String _tmpUserMessageUrl;
        _tmpUserMessageUrl = _cursor.getString(_cursorIndexOfUserMessageUrl);
        _item.setUserMessageUrl(_tmpUserMessageUrl);
        final String _tmpUserMessageLevel;
        _tmpUserMessageLevel = _cursor.getString(_cursorIndexOfUserMessageLevel);
        _item.setUserMessageLevel(_tmpUserMessageLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<List<V2MyMedication>> queryMedsInternal(final String accountId) {
    final String _sql = "SELECT * FROM MyMedication WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // Watches the MyMedication table: any committed write to it, including through this class's
    // own write methods, reruns call and emits a fresh list, even when this account's rows did not
    // change.
    return RxRoom.createFlowable(__db, new String[]{"MyMedication"}, new Callable<List<V2MyMedication>>() {
      @Override
      public List<V2MyMedication> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
          final int _cursorIndexOfFormattedName = _cursor.getColumnIndexOrThrow("formattedName");
          final int _cursorIndexOfFormattedDescription = _cursor.getColumnIndexOrThrow("formattedDescription");
          final int _cursorIndexOfPinned = _cursor.getColumnIndexOrThrow("pinned");
          final int _cursorIndexOfPriceCategory = _cursor.getColumnIndexOrThrow("priceCategory");
          final int _cursorIndexOfFormattedPrice = _cursor.getColumnIndexOrThrow("formattedPrice");
          final int _cursorIndexOfRawPrice = _cursor.getColumnIndexOrThrow("rawPrice");
          final int _cursorIndexOfPriceId = _cursor.getColumnIndexOrThrow("priceId");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfUserMessageTitle = _cursor.getColumnIndexOrThrow("userMessageTitle");
          final int _cursorIndexOfUserMessageContent = _cursor.getColumnIndexOrThrow("userMessageContent");
          final int _cursorIndexOfUserMessageUrl = _cursor.getColumnIndexOrThrow("userMessageUrl");
          final int _cursorIndexOfUserMessageLevel = _cursor.getColumnIndexOrThrow("userMessageLevel");
          final int _cursorIndexOfOrderStatus = _cursor.getColumnIndexOrThrow("orderStatus");
          final int _cursorIndexOfTrackingUrl = _cursor.getColumnIndexOrThrow("di_trackingUrl");
          final int _cursorIndexOfEstimatedDelivery = _cursor.getColumnIndexOrThrow("di_estimatedDelivery");
          final int _cursorIndexOfDeliveryStatus = _cursor.getColumnIndexOrThrow("di_deliveryStatus");
          final List<V2MyMedication> _result = new ArrayList<V2MyMedication>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final V2MyMedication _item;
            final String _tmpMedNameId;
            _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpMedId;
            _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
            final String _tmpFormattedName;
            _tmpFormattedName = _cursor.getString(_cursorIndexOfFormattedName);
            final String _tmpFormattedDescription;
            _tmpFormattedDescription = _cursor.getString(_cursorIndexOfFormattedDescription);
            final boolean _tmpPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp != 0;
            final PriceCategory _tmpPriceCategory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPriceCategory);
            _tmpPriceCategory = __converters.stringToPriceCategory(_tmp_1);
            final String _tmpFormattedPrice;
            _tmpFormattedPrice = _cursor.getString(_cursorIndexOfFormattedPrice);
            final Float _tmpRawPrice;
            if (_cursor.isNull(_cursorIndexOfRawPrice)) {
              _tmpRawPrice = null;
            } else {
              _tmpRawPrice = _cursor.getFloat(_cursorIndexOfRawPrice);
            }
            final String _tmpPriceId;
            _tmpPriceId = _cursor.getString(_cursorIndexOfPriceId);
            final Float _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            }
            final String _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            final V2DeliveryInfo _tmpDeliveryInfo;
            if (_cursor.isNull(_cursorIndexOfTrackingUrl) && _cursor.isNull(_cursorIndexOfEstimatedDelivery) && _cursor.isNull(_cursorIndexOfDeliveryStatus)) {
              _tmpDeliveryInfo = null;
            } else {
              final String _tmpTrackingUrl;
              _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
              final String _tmpEstimatedDelivery;
              _tmpEstimatedDelivery = _cursor.getString(_cursorIndexOfEstimatedDelivery);
              final DeliveryStatus _tmpDeliveryStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfDeliveryStatus);
              _tmpDeliveryStatus = __converters.stringToDeliveryStatus(_tmp_2);
              _tmpDeliveryInfo = new V2DeliveryInfo(_tmpTrackingUrl,_tmpEstimatedDelivery,_tmpDeliveryStatus);
            }
            _item = new V2MyMedication(_tmpAccountId,_tmpSlug,_tmpMedNameId,_tmpMedId,_tmpFormattedName,_tmpFormattedDescription,_tmpPinned,_tmpOrderStatus,_tmpPriceCategory,_tmpPriceId,_tmpFormattedPrice,_tmpRawPrice,_tmpQuantity,_tmpDeliveryInfo);
            final String _tmpUserMessageTitle;
            _tmpUserMessageTitle = _cursor.getString(_cursorIndexOfUserMessageTitle);
            _item.setUserMessageTitle(_tmpUserMessageTitle);
            final String _tmpUserMessageContent;
            _tmpUserMessageContent = _cursor.getString(_cursorIndexOfUserMessageContent);
            _item.setUserMessageContent(_tmpUserMessageContent);
            final String _tmpUserMessageUrl;
            _tmpUserMessageUrl = _cursor.getString(_cursorIndexOfUserMessageUrl);
            _item.setUserMessageUrl(_tmpUserMessageUrl);
            final String _tmpUserMessageLevel;
            _tmpUserMessageLevel = _cursor.getString(_cursorIndexOfUserMessageLevel);
            _item.setUserMessageLevel(_tmpUserMessageLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next table
          // change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object once nothing can run call again.
        _statement.release();
      }
    });
  }

  @Override
  public int getMyMedCount(final String accountId) {
    final String _sql = "SELECT COUNT(*) FROM MyMedication WHERE accountId = ?";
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
