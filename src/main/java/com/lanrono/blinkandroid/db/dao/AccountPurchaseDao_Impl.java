/*
 * Persists and reads AccountPurchase rows in a SQLite database through Room, and also deletes
 * single AccountOrder rows by key. Each write method runs its statement inside a begin,
 * mark-successful, end transaction on the shared RoomDatabase. The read methods bind their
 * arguments into a pooled RoomSQLiteQuery, run it, and copy each cursor row field by field into a
 * new AccountPurchase. Integer columns that hold 0 or 1 are turned back into nullable Boolean
 * values, and the real quantity column into a nullable Double. The insert adapter, delete adapter
 * and two shared delete statements are built once in the constructor and reused by every call.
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
import com.lanrono.blinkandroid.db.models.v1.AccountPurchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract AccountPurchaseDao against one RoomDatabase. The only state is the
 * database and four final statement helpers, so instances keep nothing between calls beyond what
 * those helpers pool.
 */
public class AccountPurchaseDao_Impl extends AccountPurchaseDao {
  /**
   * The database every method goes through, both for transactions around writes and for running
   * read queries; each helper below is also built on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns AccountPurchase objects into rows, using the SQL from its createQuery and the per-object
   * bind below; doSave is its only caller here.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAccountPurchase;

  /**
   * Deletes AccountOrder rows by their key; used only by deleteOrder, even though the rest of this
   * class works on the AccountPurchase table.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAccountOrder;

  /**
   * Reusable statement for emptying the table; callers must pair each acquire with a release, as
   * clear does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable statement for deleting one account's purchases, acquired and released around each
   * call to deletePurchasesForAccount.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePurchasesForAccount;

  /**
   * Builds the four helpers and stores the database; no SQL runs here, so constructing this object
   * has no effect on the stored rows.
   */
  public AccountPurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL text and the code that fills its placeholders
    // for one AccountPurchase at a time.
    this.__insertionAdapterOfAccountPurchase = new EntityInsertionAdapter<AccountPurchase>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row whose key clashes with an existing row replaces that
        // row instead of failing. The 26 column names and 26 placeholders must stay in the same
        // order as the bind indexes 1 to 26 below; adding or moving a column means changing both.
        return "INSERT OR REPLACE INTO `AccountPurchase`(`purchaseId`,`accountId`,`amount`,`quantity`,`status`,`createdOn`,`updatedOn`,`cancelledOn`,`discountAmount`,`price`,`priorAuthCancelledOn`,`reminderEmailSent`,`registrationCode`,`alternateName`,`dosageForm`,`medId`,`medNameId`,`name`,`route`,`strength`,`strengthUom`,`isCompleted`,`billingUnit`,`type`,`isNewlyPurchased`,`isNewlyFilled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountPurchase value) {
        if (value.purchaseId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.purchaseId);
        }
        if (value.accountId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.accountId);
        }
        if (value.amount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.amount);
        }
        if (value.quantity == null) {
          stmt.bindNull(4);
        } else {
          // quantity is a Double, so it is checked for null first; unboxing a null Double for
          // bindDouble would throw a NullPointerException.
          stmt.bindDouble(4, value.quantity);
        }
        if (value.status == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.status);
        }
        if (value.createdOn == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createdOn);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.updatedOn);
        }
        if (value.cancelledOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cancelledOn);
        }
        if (value.discountAmount == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.discountAmount);
        }
        if (value.price == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.price);
        }
        if (value.priorAuthCancelledOn == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.priorAuthCancelledOn);
        }
        // Booleans are stored as integers: true binds 1, false binds 0, and null binds NULL. For
        // example reminderEmailSent = Boolean.FALSE becomes 0 at index 12, and a null field leaves
        // that column NULL.
        final Integer _tmp;
        if (value.reminderEmailSent == null) {
          _tmp = null;
        } else {
          _tmp = value.reminderEmailSent ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.registrationCode == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.registrationCode);
        }
        if (value.alternateName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.alternateName);
        }
        if (value.dosageForm == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dosageForm);
        }
        if (value.medId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.medId);
        }
        if (value.medNameId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.medNameId);
        }
        if (value.name == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.name);
        }
        if (value.route == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.route);
        }
        if (value.strength == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.strength);
        }
        if (value.strengthUom == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.strengthUom);
        }
        // Same Boolean-to-integer step for isCompleted at index 22; a false value stores 0, which
        // getPurchasesSortedByIsCompleted sorts ahead of 1.
        final Integer _tmp_1;
        if (value.isCompleted == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCompleted ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_1);
        }
        if (value.billingUnit == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.billingUnit);
        }
        if (value.type == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.type);
        }
        // Same Boolean-to-integer step for isNewlyPurchased at index 25.
        final Integer _tmp_2;
        if (value.isNewlyPurchased == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isNewlyPurchased ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_2);
        }
        // Same Boolean-to-integer step for isNewlyFilled at index 26, the last placeholder in the
        // insert.
        final Integer _tmp_3;
        if (value.isNewlyFilled == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isNewlyFilled ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_3);
        }
      }
    };
    // Removes the AccountOrder row whose accountOrderId equals the entity's field; no other field
    // of the entity is read.
    this.__deletionAdapterOfAccountOrder = new EntityDeletionOrUpdateAdapter<AccountOrder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccountOrder` WHERE `accountOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountOrder value) {
        // A null key binds NULL, and in SQL `accountOrderId = NULL` is never true, so such a call
        // deletes no row.
        if (value.accountOrderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accountOrderId);
        }
      }
    };
    // Takes no arguments, so clear can run it straight after acquiring it, and it removes every
    // AccountPurchase row for all accounts.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountPurchase";
        return _query;
      }
    };
    // Has one placeholder, which deletePurchasesForAccount fills with the account id before
    // running it.
    this.__preparedStmtOfDeletePurchasesForAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountPurchase WHERE accountId = ?";
        return _query;
      }
    };
  }

  @Override
  void doSave(AccountPurchase... accountPurchase) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountPurchase.insert(accountPurchase);
      // Reached only when every insert succeeded; endTransaction in the finally block commits when
      // this mark is set and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrder(AccountOrder accountOrder) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccountOrder.handle(accountOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    // The shared statement is acquired before the transaction opens and released only after it
    // ends, so the statement goes back to its owner on both success and exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which becomes the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the statement in use until the commit or rollback has
      // finished.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int deletePurchasesForAccount(final String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchasesForAccount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null accountId binds NULL; since `accountId = NULL` matches nothing in SQL, the call
      // then deletes 0 rows rather than the rows whose accountId is NULL.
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
      __preparedStmtOfDeletePurchasesForAccount.release(_stmt);
    }
  }

  @Override
  public List<AccountPurchase> getPurchases(final String accountId) {
    // SQLite's default ordering puts NULL names first and compares text by character code, so
    // upper-case names sort before lower-case ones: "Zinc" comes before "aspirin".
    final String _sql = "SELECT * FROM AccountPurchase WHERE accountId = ? ORDER BY name ASC";
    // The query object is taken from a shared pool with room for one argument and must be released
    // once the cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The read runs without an explicit transaction, so it sees whatever rows are committed when
    // the query executes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so SELECT * does not need a
      // fixed column order. getColumnIndexOrThrow throws if a column is absent from the table,
      // which ties this method to the 26 columns written by the insert.
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchaseId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfCancelledOn = _cursor.getColumnIndexOrThrow("cancelledOn");
      final int _cursorIndexOfDiscountAmount = _cursor.getColumnIndexOrThrow("discountAmount");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriorAuthCancelledOn = _cursor.getColumnIndexOrThrow("priorAuthCancelledOn");
      final int _cursorIndexOfReminderEmailSent = _cursor.getColumnIndexOrThrow("reminderEmailSent");
      final int _cursorIndexOfRegistrationCode = _cursor.getColumnIndexOrThrow("registrationCode");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsNewlyPurchased = _cursor.getColumnIndexOrThrow("isNewlyPurchased");
      final int _cursorIndexOfIsNewlyFilled = _cursor.getColumnIndexOrThrow("isNewlyFilled");
      // Sized from the cursor's row count so the list does not need to grow while rows are added.
      final List<AccountPurchase> _result = new ArrayList<AccountPurchase>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether a
      // row exists; with zero rows the loop body never runs.
      while(_cursor.moveToNext()) {
        final AccountPurchase _item;
        _item = new AccountPurchase();
        final String _tmpPurchaseId;
        // Text columns are read with getString and assigned directly, with no separate null check.
        _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
        _item.purchaseId = _tmpPurchaseId;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.accountId = _tmpAccountId;
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final Double _tmpQuantity;
        // isNull is checked before getDouble so that a stored NULL comes back as a null Double,
        // not as whatever number getDouble would return for it.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _item.quantity = _tmpQuantity;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.createdOn = _tmpCreatedOn;
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        _item.updatedOn = _tmpUpdatedOn;
        final String _tmpCancelledOn;
        _tmpCancelledOn = _cursor.getString(_cursorIndexOfCancelledOn);
        _item.cancelledOn = _tmpCancelledOn;
        final String _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        _item.discountAmount = _tmpDiscountAmount;
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.price = _tmpPrice;
        final String _tmpPriorAuthCancelledOn;
        _tmpPriorAuthCancelledOn = _cursor.getString(_cursorIndexOfPriorAuthCancelledOn);
        _item.priorAuthCancelledOn = _tmpPriorAuthCancelledOn;
        final Integer _tmp;
        // Integer columns become Booleans in two steps: NULL becomes null, and any other value
        // becomes true unless it is 0. A stored 1 gives true, 0 gives false, and a stored 2 would
        // also give true.
        if (_cursor.isNull(_cursorIndexOfReminderEmailSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReminderEmailSent);
        }
        final Boolean _tmpReminderEmailSent;
        if (_tmp == null) {
          _tmpReminderEmailSent = null;
        } else {
          _tmpReminderEmailSent = _tmp != 0;
        }
        _item.reminderEmailSent = _tmpReminderEmailSent;
        final String _tmpRegistrationCode;
        _tmpRegistrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        _item.registrationCode = _tmpRegistrationCode;
        final String _tmpAlternateName;
        _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _item.alternateName = _tmpAlternateName;
        final String _tmpDosageForm;
        _tmpDosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _item.dosageForm = _tmpDosageForm;
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _item.medId = _tmpMedId;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.medNameId = _tmpMedNameId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        _item.route = _tmpRoute;
        final String _tmpStrength;
        _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
        _item.strength = _tmpStrength;
        final String _tmpStrengthUom;
        _tmpStrengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _item.strengthUom = _tmpStrengthUom;
        final Integer _tmp_1;
        // Same two-step conversion for isCompleted, so a NULL in the table stays null on the
        // object instead of turning into false.
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        final Boolean _tmpIsCompleted;
        if (_tmp_1 == null) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _tmp_1 != 0;
        }
        _item.isCompleted = _tmpIsCompleted;
        final String _tmpBillingUnit;
        _tmpBillingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _item.billingUnit = _tmpBillingUnit;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final Integer _tmp_2;
        // Same conversion for isNewlyPurchased; the four Boolean columns each use their own
        // temporary so their values cannot mix.
        if (_cursor.isNull(_cursorIndexOfIsNewlyPurchased)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewlyPurchased);
        }
        final Boolean _tmpIsNewlyPurchased;
        if (_tmp_2 == null) {
          _tmpIsNewlyPurchased = null;
        } else {
          _tmpIsNewlyPurchased = _tmp_2 != 0;
        }
        _item.isNewlyPurchased = _tmpIsNewlyPurchased;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsNewlyFilled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsNewlyFilled);
        }
        final Boolean _tmpIsNewlyFilled;
        if (_tmp_3 == null) {
          _tmpIsNewlyFilled = null;
        } else {
          _tmpIsNewlyFilled = _tmp_3 != 0;
        }
        _item.isNewlyFilled = _tmpIsNewlyFilled;
        // Each row creates a fresh AccountPurchase, so callers may change the returned objects
        // without affecting one another or the stored rows until they are saved again.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens even if reading a
      // column throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountPurchase> getPurchasesSortedByIsCompleted(final String accountId) {
    // Ascending isCompleted puts NULL first, then 0, then 1. createdOn is text, so DESC compares
    // characters rather than parsed times; "b" sorts ahead of "a", and values only sort by time if
    // their text format makes character order match time order.
    final String _sql = "SELECT * FROM AccountPurchase WHERE accountId = ? ORDER BY isCompleted ASC, createdOn DESC";
    // One pooled argument slot is reserved for the account id; the query goes back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account id matches no row, so the result is an empty list.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name once per call; a missing column throws before any row
      // is read.
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchaseId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfCancelledOn = _cursor.getColumnIndexOrThrow("cancelledOn");
      final int _cursorIndexOfDiscountAmount = _cursor.getColumnIndexOrThrow("discountAmount");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriorAuthCancelledOn = _cursor.getColumnIndexOrThrow("priorAuthCancelledOn");
      final int _cursorIndexOfReminderEmailSent = _cursor.getColumnIndexOrThrow("reminderEmailSent");
      final int _cursorIndexOfRegistrationCode = _cursor.getColumnIndexOrThrow("registrationCode");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsNewlyPurchased = _cursor.getColumnIndexOrThrow("isNewlyPurchased");
      final int _cursorIndexOfIsNewlyFilled = _cursor.getColumnIndexOrThrow("isNewlyFilled");
      // The list is pre-sized from the row count and filled in the cursor's order, which preserves
      // the ORDER BY above.
      final List<AccountPurchase> _result = new ArrayList<AccountPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountPurchase _item;
        _item = new AccountPurchase();
        final String _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
        _item.purchaseId = _tmpPurchaseId;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.accountId = _tmpAccountId;
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final Double _tmpQuantity;
        // quantity keeps the isNull check so a NULL stays null in the Double field.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _item.quantity = _tmpQuantity;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.createdOn = _tmpCreatedOn;
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        _item.updatedOn = _tmpUpdatedOn;
        final String _tmpCancelledOn;
        _tmpCancelledOn = _cursor.getString(_cursorIndexOfCancelledOn);
        _item.cancelledOn = _tmpCancelledOn;
        final String _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        _item.discountAmount = _tmpDiscountAmount;
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.price = _tmpPrice;
        final String _tmpPriorAuthCancelledOn;
        _tmpPriorAuthCancelledOn = _cursor.getString(_cursorIndexOfPriorAuthCancelledOn);
        _item.priorAuthCancelledOn = _tmpPriorAuthCancelledOn;
        final Integer _tmp;
        // reminderEmailSent converts NULL to null, 0 to false and any other integer to true.
        if (_cursor.isNull(_cursorIndexOfReminderEmailSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReminderEmailSent);
        }
        final Boolean _tmpReminderEmailSent;
        if (_tmp == null) {
          _tmpReminderEmailSent = null;
        } else {
          _tmpReminderEmailSent = _tmp != 0;
        }
        _item.reminderEmailSent = _tmpReminderEmailSent;
        final String _tmpRegistrationCode;
        _tmpRegistrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        _item.registrationCode = _tmpRegistrationCode;
        final String _tmpAlternateName;
        _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _item.alternateName = _tmpAlternateName;
        final String _tmpDosageForm;
        _tmpDosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _item.dosageForm = _tmpDosageForm;
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _item.medId = _tmpMedId;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.medNameId = _tmpMedNameId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        _item.route = _tmpRoute;
        final String _tmpStrength;
        _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
        _item.strength = _tmpStrength;
        final String _tmpStrengthUom;
        _tmpStrengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _item.strengthUom = _tmpStrengthUom;
        final Integer _tmp_1;
        // isCompleted is converted the same way, so a row sorted first because its column is NULL
        // still carries a null rather than false.
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        final Boolean _tmpIsCompleted;
        if (_tmp_1 == null) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _tmp_1 != 0;
        }
        _item.isCompleted = _tmpIsCompleted;
        final String _tmpBillingUnit;
        _tmpBillingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _item.billingUnit = _tmpBillingUnit;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewlyPurchased)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewlyPurchased);
        }
        final Boolean _tmpIsNewlyPurchased;
        if (_tmp_2 == null) {
          _tmpIsNewlyPurchased = null;
        } else {
          _tmpIsNewlyPurchased = _tmp_2 != 0;
        }
        _item.isNewlyPurchased = _tmpIsNewlyPurchased;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsNewlyFilled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsNewlyFilled);
        }
        final Boolean _tmpIsNewlyFilled;
        if (_tmp_3 == null) {
          _tmpIsNewlyFilled = null;
        } else {
          _tmpIsNewlyFilled = _tmp_3 != 0;
        }
        _item.isNewlyFilled = _tmpIsNewlyFilled;
        // Rows are appended as read, so the list order equals the SQL order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including an exception thrown
      // while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(final String accountId) {
    // COUNT(*) always yields exactly one row, even when no row matches, in which case its value is
    // 0.
    final String _sql = "SELECT COUNT(*) FROM AccountPurchase WHERE accountId = ?";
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
      // The fallback to 0 covers a cursor with no first row; with COUNT(*) the first branch is the
      // one normally taken.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the query selects, so it is read by position rather than by
        // name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed in finally even though the result is a single int.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountPurchase findPurchaseById(final String id) {
    // LIMIT 1 makes the cursor hold at most one row, so only the first match is mapped when
    // several rows share the id.
    final String _sql = "SELECT * FROM AccountPurchase WHERE purchaseId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved before checking whether a row exists, so a missing column
      // throws even when the lookup would find nothing.
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchaseId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfCancelledOn = _cursor.getColumnIndexOrThrow("cancelledOn");
      final int _cursorIndexOfDiscountAmount = _cursor.getColumnIndexOrThrow("discountAmount");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriorAuthCancelledOn = _cursor.getColumnIndexOrThrow("priorAuthCancelledOn");
      final int _cursorIndexOfReminderEmailSent = _cursor.getColumnIndexOrThrow("reminderEmailSent");
      final int _cursorIndexOfRegistrationCode = _cursor.getColumnIndexOrThrow("registrationCode");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsNewlyPurchased = _cursor.getColumnIndexOrThrow("isNewlyPurchased");
      final int _cursorIndexOfIsNewlyFilled = _cursor.getColumnIndexOrThrow("isNewlyFilled");
      final AccountPurchase _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below instead
      // of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new AccountPurchase();
        final String _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
        _result.purchaseId = _tmpPurchaseId;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _result.accountId = _tmpAccountId;
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _result.amount = _tmpAmount;
        final Double _tmpQuantity;
        // As in the list methods, quantity is checked with isNull so a stored NULL stays a null
        // Double.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _result.quantity = _tmpQuantity;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.status = _tmpStatus;
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _result.createdOn = _tmpCreatedOn;
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        _result.updatedOn = _tmpUpdatedOn;
        final String _tmpCancelledOn;
        _tmpCancelledOn = _cursor.getString(_cursorIndexOfCancelledOn);
        _result.cancelledOn = _tmpCancelledOn;
        final String _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        _result.discountAmount = _tmpDiscountAmount;
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.price = _tmpPrice;
        final String _tmpPriorAuthCancelledOn;
        _tmpPriorAuthCancelledOn = _cursor.getString(_cursorIndexOfPriorAuthCancelledOn);
        _result.priorAuthCancelledOn = _tmpPriorAuthCancelledOn;
        final Integer _tmp;
        // reminderEmailSent follows the same rule: NULL to null, 0 to false, anything else to
        // true.
        if (_cursor.isNull(_cursorIndexOfReminderEmailSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReminderEmailSent);
        }
        final Boolean _tmpReminderEmailSent;
        if (_tmp == null) {
          _tmpReminderEmailSent = null;
        } else {
          _tmpReminderEmailSent = _tmp != 0;
        }
        _result.reminderEmailSent = _tmpReminderEmailSent;
        final String _tmpRegistrationCode;
        _tmpRegistrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        _result.registrationCode = _tmpRegistrationCode;
        final String _tmpAlternateName;
        _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _result.alternateName = _tmpAlternateName;
        final String _tmpDosageForm;
        _tmpDosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _result.dosageForm = _tmpDosageForm;
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _result.medId = _tmpMedId;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _result.medNameId = _tmpMedNameId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        _result.route = _tmpRoute;
        final String _tmpStrength;
        _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
        _result.strength = _tmpStrength;
        final String _tmpStrengthUom;
        _tmpStrengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _result.strengthUom = _tmpStrengthUom;
        final Integer _tmp_1;
        // isCompleted, isNewlyPurchased and isNewlyFilled below use the same two-step conversion.
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        final Boolean _tmpIsCompleted;
        if (_tmp_1 == null) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _tmp_1 != 0;
        }
        _result.isCompleted = _tmpIsCompleted;
        final String _tmpBillingUnit;
        _tmpBillingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _result.billingUnit = _tmpBillingUnit;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.type = _tmpType;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewlyPurchased)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewlyPurchased);
        }
        final Boolean _tmpIsNewlyPurchased;
        if (_tmp_2 == null) {
          _tmpIsNewlyPurchased = null;
        } else {
          _tmpIsNewlyPurchased = _tmp_2 != 0;
        }
        _result.isNewlyPurchased = _tmpIsNewlyPurchased;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsNewlyFilled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsNewlyFilled);
        }
        final Boolean _tmpIsNewlyFilled;
        if (_tmp_3 == null) {
          _tmpIsNewlyFilled = null;
        } else {
          _tmpIsNewlyFilled = _tmp_3 != 0;
        }
        _result.isNewlyFilled = _tmpIsNewlyFilled;
      } else {
        // Callers must handle null here; no exception signals a missing purchase.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally also runs on the null path, so no cursor stays open after
      // a failed lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountPurchase> getPurchasesByMedNameId(final String accountId,
      final String medNameId) {
    // The query has no ORDER BY, so SQL leaves the order of the returned rows unspecified and
    // callers should not depend on it.
    final String _sql = "SELECT * FROM AccountPurchase WHERE accountId = ? AND medNameId = ?";
    // Two argument slots are reserved because the query has two placeholders, filled in order as 1
    // for the account and 2 for medNameId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The index is set to 2 for the second placeholder; binding medNameId at index 1 would
    // overwrite the account id.
    _argIndex = 2;
    if (medNameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medNameId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfPurchaseId = _cursor.getColumnIndexOrThrow("purchaseId");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfCancelledOn = _cursor.getColumnIndexOrThrow("cancelledOn");
      final int _cursorIndexOfDiscountAmount = _cursor.getColumnIndexOrThrow("discountAmount");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriorAuthCancelledOn = _cursor.getColumnIndexOrThrow("priorAuthCancelledOn");
      final int _cursorIndexOfReminderEmailSent = _cursor.getColumnIndexOrThrow("reminderEmailSent");
      final int _cursorIndexOfRegistrationCode = _cursor.getColumnIndexOrThrow("registrationCode");
      final int _cursorIndexOfAlternateName = _cursor.getColumnIndexOrThrow("alternateName");
      final int _cursorIndexOfDosageForm = _cursor.getColumnIndexOrThrow("dosageForm");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfStrength = _cursor.getColumnIndexOrThrow("strength");
      final int _cursorIndexOfStrengthUom = _cursor.getColumnIndexOrThrow("strengthUom");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfBillingUnit = _cursor.getColumnIndexOrThrow("billingUnit");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsNewlyPurchased = _cursor.getColumnIndexOrThrow("isNewlyPurchased");
      final int _cursorIndexOfIsNewlyFilled = _cursor.getColumnIndexOrThrow("isNewlyFilled");
      // Pre-sized from the row count; rows are added in the order the cursor returns them.
      final List<AccountPurchase> _result = new ArrayList<AccountPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountPurchase _item;
        _item = new AccountPurchase();
        final String _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
        _item.purchaseId = _tmpPurchaseId;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        _item.accountId = _tmpAccountId;
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final Double _tmpQuantity;
        // quantity keeps its isNull check so NULL maps to a null Double.
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _item.quantity = _tmpQuantity;
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.status = _tmpStatus;
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.createdOn = _tmpCreatedOn;
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        _item.updatedOn = _tmpUpdatedOn;
        final String _tmpCancelledOn;
        _tmpCancelledOn = _cursor.getString(_cursorIndexOfCancelledOn);
        _item.cancelledOn = _tmpCancelledOn;
        final String _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        _item.discountAmount = _tmpDiscountAmount;
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.price = _tmpPrice;
        final String _tmpPriorAuthCancelledOn;
        _tmpPriorAuthCancelledOn = _cursor.getString(_cursorIndexOfPriorAuthCancelledOn);
        _item.priorAuthCancelledOn = _tmpPriorAuthCancelledOn;
        final Integer _tmp;
        // reminderEmailSent maps NULL to null, 0 to false and any other integer to true.
        if (_cursor.isNull(_cursorIndexOfReminderEmailSent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReminderEmailSent);
        }
        final Boolean _tmpReminderEmailSent;
        if (_tmp == null) {
          _tmpReminderEmailSent = null;
        } else {
          _tmpReminderEmailSent = _tmp != 0;
        }
        _item.reminderEmailSent = _tmpReminderEmailSent;
        final String _tmpRegistrationCode;
        _tmpRegistrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        _item.registrationCode = _tmpRegistrationCode;
        final String _tmpAlternateName;
        _tmpAlternateName = _cursor.getString(_cursorIndexOfAlternateName);
        _item.alternateName = _tmpAlternateName;
        final String _tmpDosageForm;
        _tmpDosageForm = _cursor.getString(_cursorIndexOfDosageForm);
        _item.dosageForm = _tmpDosageForm;
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        _item.medId = _tmpMedId;
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        _item.medNameId = _tmpMedNameId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        _item.route = _tmpRoute;
        final String _tmpStrength;
        _tmpStrength = _cursor.getString(_cursorIndexOfStrength);
        _item.strength = _tmpStrength;
        final String _tmpStrengthUom;
        _tmpStrengthUom = _cursor.getString(_cursorIndexOfStrengthUom);
        _item.strengthUom = _tmpStrengthUom;
        final Integer _tmp_1;
        // isCompleted follows the same conversion; the two Boolean columns after it do too.
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        final Boolean _tmpIsCompleted;
        if (_tmp_1 == null) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _tmp_1 != 0;
        }
        _item.isCompleted = _tmpIsCompleted;
        final String _tmpBillingUnit;
        _tmpBillingUnit = _cursor.getString(_cursorIndexOfBillingUnit);
        _item.billingUnit = _tmpBillingUnit;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsNewlyPurchased)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewlyPurchased);
        }
        final Boolean _tmpIsNewlyPurchased;
        if (_tmp_2 == null) {
          _tmpIsNewlyPurchased = null;
        } else {
          _tmpIsNewlyPurchased = _tmp_2 != 0;
        }
        _item.isNewlyPurchased = _tmpIsNewlyPurchased;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsNewlyFilled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsNewlyFilled);
        }
        final Boolean _tmpIsNewlyFilled;
        if (_tmp_3 == null) {
          _tmpIsNewlyFilled = null;
        } else {
          _tmpIsNewlyFilled = _tmp_3 != 0;
        }
        _item.isNewlyFilled = _tmpIsNewlyFilled;
        // Every matching row gets its own new AccountPurchase, and the list holds one element per
        // row.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, whether the mapping finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
