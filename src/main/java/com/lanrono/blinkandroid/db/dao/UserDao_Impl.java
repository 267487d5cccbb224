/*
 * Stores and reads accounts, their V2BlinkCard rows and per-account UserStats counters in the Room
 * database handed to the constructor. The constructor builds one insertion adapter per entity and
 * one reusable delete statement per delete query, all bound to that database. Writes run through
 * those objects inside a transaction that commits only when the statement finishes without
 * throwing. Reads bind their arguments to a pooled RoomSQLiteQuery, walk a Cursor and copy each
 * column into a model object, turning stored 1/0 integers back into booleans. The Flowable
 * variants re-run the same read whenever Room reports a change to the named table.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2UserStats;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the UserDao operations against three tables, AccountV2, BlinkCardV2 and UserStats;
 * every method goes through the single RoomDatabase field rather than opening its own connection.
 */
public class UserDao_Impl extends UserDao {
  /**
   * The database that every adapter, shared statement, transaction and query in this class runs
   * against; it is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes V2Account rows into AccountV2 using the column order given in its createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2Account;

  /**
   * Writes V2BlinkCard rows into BlinkCardV2; the placeholder positions in its query must match
   * the indices used in its bind method.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2BlinkCard;

  /**
   * Writes V2UserStats rows into UserStats, one row of counters per accountId value.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2UserStats;

  /**
   * Reusable compiled statement for deleting one AccountV2 row by id; Room hands out the cached
   * statement when it is free and a fresh one otherwise.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountById;

  /**
   * Reusable statement that deletes every AccountV2 row; it has no placeholders, so nothing is
   * bound before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAccounts;

  /**
   * Reusable statement that deletes the BlinkCardV2 rows whose accountId matches the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlinkCartByAccountId;

  /**
   * Reusable statement that empties BlinkCardV2.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBlinkCards;

  /**
   * Builds all adapters and shared statements up front against the same database, so the SQL for
   * each write is created once and later reused for every call.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2Account = new EntityInsertionAdapter<V2Account>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is replaced
        // instead of raising an error, so saving the same account twice leaves one row holding the
        // second version; the fourteen placeholders are numbered 1 to 14 in the listed column
        // order.
        return "INSERT OR REPLACE INTO `AccountV2`(`id`,`dob`,`email`,`firstName`,`lastName`,`gender`,`mobileNumber`,`zipCode`,`isPhantom`,`medInfoOptin`,`smsOptIn`,`canPurchase`,`disclaimerDisposition`,`hasPatientProfile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field to its 1-based placeholder; a null String is bound as SQL NULL through
      // bindNull because bindString does not take null, so every nullable field gets its own
      // branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, V2Account value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDob() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDob());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGender());
        }
        if (value.getMobileNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobileNumber());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZipCode());
        }
        // Booleans have no SQLite type and are stored as integers, true as 1 and false as 0; the
        // read methods reverse this with a nonzero test.
        final int _tmp;
        _tmp = value.isPhantom() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isMedInfoOptin() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSmsOptIn() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.canPurchase() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // disclaimerDisposition is a String sitting between the boolean columns, so it is index
        // 13; moving a column in the query string means renumbering every bind after it.
        if (value.getDisclaimerDisposition() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisclaimerDisposition());
        }
        // The last boolean fills placeholder 14, the final position in the column list.
        final int _tmp_4;
        _tmp_4 = value.hasPatientProfile() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
      }
    };
    this.__insertionAdapterOfV2BlinkCard = new EntityInsertionAdapter<V2BlinkCard>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict insert for cards; the ten columns run id, accountId and then
        // the remaining card fields, matching bind indices 1 to 10.
        return "INSERT OR REPLACE INTO `BlinkCardV2`(`id`,`accountId`,`rxPcn`,`rxGroup`,`rxBin`,`status`,`company`,`rxAmountOwed`,`pharmacyHelpNumber`,`belriTroNumber`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Every card field is a String, so each one is either bound as text or, when null, as SQL
      // NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, V2BlinkCard value) {
        // Position 1 is the id column, while accountId takes position 2 even though the read
        // methods pass it to the V2BlinkCard constructor first.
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
        if (value.getRxPcn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRxPcn());
        }
        if (value.getRxGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRxGroup());
        }
        if (value.getRxBin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRxBin());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompany());
        }
        if (value.getRxAmountOwed() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRxAmountOwed());
        }
        if (value.getPharmacyHelpNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPharmacyHelpNumber());
        }
        // belriTroNumber fills the tenth and last placeholder.
        if (value.getBelriTroNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBelriTroNumber());
        }
      }
    };
    this.__insertionAdapterOfV2UserStats = new EntityInsertionAdapter<V2UserStats>(__db) {
      @Override
      public String createQuery() {
        // Replace-on-conflict insert for the counters row; saving new stats for an accountId
        // already stored replaces the old counters when accountId is the conflicting key.
        return "INSERT OR REPLACE INTO `UserStats`(`accountId`,`cartItemCount`,`paymentCardCount`,`orderCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2UserStats value) {
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
        // The three counters are bound with bindLong and have no null branch, unlike the accountId
        // above.
        stmt.bindLong(2, value.getCartItemCount());
        stmt.bindLong(3, value.getPaymentCardCount());
        stmt.bindLong(4, value.getOrderCount());
      }
    };
    // Query text for the shared delete-by-id statement; its single placeholder is filled by
    // deleteAccountById.
    this.__preparedStmtOfDeleteAccountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountV2 WHERE id = ?";
        return _query;
      }
    };
    // Unconditional delete, used by clearAccounts, which returns how many rows it removed.
    this.__preparedStmtOfClearAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountV2";
        return _query;
      }
    };
    // Deletes cards by owner, filled by deleteBlinkCartByAccountId.
    this.__preparedStmtOfDeleteBlinkCartByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BlinkCardV2 WHERE accountId = ?";
        return _query;
      }
    };
    // Unconditional delete of all cards, used by clearBlinkCards.
    this.__preparedStmtOfClearBlinkCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BlinkCardV2";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one account; if the insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void saveAccount(V2Account account) {
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, calls bind above with this account and executes the
      // insert.
      __insertionAdapterOfV2Account.insert(account);
      // Marks the transaction for commit; it must come after the insert so a failure rolls back
      // instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in every case, either committing or rolling back, so the transaction is never left
      // open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as saveAccount, applied to one card row.
   */
  @Override
  public void saveBlinkCard(V2BlinkCard blinkCard) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2BlinkCard.insert(blinkCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern, writing one UserStats row.
   */
  @Override
  public void saveStats(V2UserStats stats) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2UserStats.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the AccountV2 row whose id equals the argument and reports nothing back; BlinkCardV2
   * and UserStats rows for that account are not touched here.
   */
  @Override
  public void deleteAccountById(String accountId) {
    // The statement is taken from the shared holder before the transaction starts and handed back
    // in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountById.acquire();
    __db.beginTransaction();
    try {
      // A null id binds SQL NULL, and `id = NULL` is never true in SQL, so a null argument deletes
      // nothing.
      if (accountId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, accountId);
      }
      // The count of deleted rows is returned by this call but ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next call reuse it; it runs after endTransaction, so the
      // statement is handed back only once the transaction has closed.
      __preparedStmtOfDeleteAccountById.release(_stmt);
    }
  }

  /**
   * Deletes all accounts and returns the number of rows removed, for example 3 when three accounts
   * were stored and 0 on an empty table.
   */
  @Override
  public int clearAccounts() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAccounts.acquire();
    __db.beginTransaction();
    try {
      // The result is captured before commit, so the returned count is the count the committed
      // delete produced.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAccounts.release(_stmt);
    }
  }

  /**
   * Deletes every card whose accountId matches; a null argument binds SQL NULL and so matches no
   * row.
   */
  @Override
  public void deleteBlinkCartByAccountId(String accountId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlinkCartByAccountId.acquire();
    __db.beginTransaction();
    try {
      // Same null handling as deleteAccountById, since the placeholder compares with `=`.
      if (accountId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, accountId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlinkCartByAccountId.release(_stmt);
    }
  }

  /**
   * Empties BlinkCardV2 and returns the removed row count, committed in the same way as
   * clearAccounts.
   */
  @Override
  public int clearBlinkCards() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBlinkCards.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBlinkCards.release(_stmt);
    }
  }

  /**
   * Looks up a single account by matching the argument against the id column; returns null when no
   * row matches, including when the argument is null.
   */
  @Override
  public V2Account getAccount(String authToken) {
    final String _sql = "SELECT * FROM AccountV2 WHERE id = ?";
    // Takes a pooled query object sized for one argument; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which `id = ?` never matches, so the result is then null.
    if (authToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authToken);
    }
    // The query runs outside any explicit transaction, so it sees whatever has been committed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before reading rows; a missing column throws
      // here, before any field is copied.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfIsPhantom = _cursor.getColumnIndexOrThrow("isPhantom");
      final int _cursorIndexOfMedInfoOptin = _cursor.getColumnIndexOrThrow("medInfoOptin");
      final int _cursorIndexOfSmsOptIn = _cursor.getColumnIndexOrThrow("smsOptIn");
      final int _cursorIndexOfCanPurchase = _cursor.getColumnIndexOrThrow("canPurchase");
      final int _cursorIndexOfDisclaimerDisposition = _cursor.getColumnIndexOrThrow("disclaimerDisposition");
      final int _cursorIndexOfHasPatientProfile = _cursor.getColumnIndexOrThrow("hasPatientProfile");
      final V2Account _result;
      // Only the first row is read; with no row the result is null rather than an empty account.
      if(_cursor.moveToFirst()) {
        _result = new V2Account();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setDob(_cursor.getString(_cursorIndexOfDob));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setMobileNumber(_cursor.getString(_cursorIndexOfMobileNumber));
        _result.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        // Any nonzero stored integer reads as true, for example a stored 1 or 2 both give true and
        // only 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPhantom);
        _result.setPhantom(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMedInfoOptin);
        _result.setMedInfoOptin(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSmsOptIn);
        _result.setSmsOptIn(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanPurchase);
        _result.setCanPurchase(_tmp_3 != 0);
        _result.setDisclaimerDisposition(_cursor.getString(_cursorIndexOfDisclaimerDisposition));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasPatientProfile);
        _result.setHasPatientProfile(_tmp_4 != 0);
      } else {
        // Callers must handle null when no account matches.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query object to the pool, so the pooled object is
      // not reused while a cursor still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAccount but matched on email; when several rows share an email, the query
   * has no ORDER BY, so which one comes back is not defined.
   */
  @Override
  public V2Account getAccountByEmail(String email) {
    final String _sql = "SELECT * FROM AccountV2 WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfIsPhantom = _cursor.getColumnIndexOrThrow("isPhantom");
      final int _cursorIndexOfMedInfoOptin = _cursor.getColumnIndexOrThrow("medInfoOptin");
      final int _cursorIndexOfSmsOptIn = _cursor.getColumnIndexOrThrow("smsOptIn");
      final int _cursorIndexOfCanPurchase = _cursor.getColumnIndexOrThrow("canPurchase");
      final int _cursorIndexOfDisclaimerDisposition = _cursor.getColumnIndexOrThrow("disclaimerDisposition");
      final int _cursorIndexOfHasPatientProfile = _cursor.getColumnIndexOrThrow("hasPatientProfile");
      final V2Account _result;
      // Only the first matching row becomes the result; the others are ignored.
      if(_cursor.moveToFirst()) {
        _result = new V2Account();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setDob(_cursor.getString(_cursorIndexOfDob));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setMobileNumber(_cursor.getString(_cursorIndexOfMobileNumber));
        _result.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPhantom);
        _result.setPhantom(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMedInfoOptin);
        _result.setMedInfoOptin(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSmsOptIn);
        _result.setSmsOptIn(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanPurchase);
        _result.setCanPurchase(_tmp_3 != 0);
        _result.setDisclaimerDisposition(_cursor.getString(_cursorIndexOfDisclaimerDisposition));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasPatientProfile);
        _result.setHasPatientProfile(_tmp_4 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable version of getAccountByEmail that re-reads the matching account each time AccountV2
   * changes.
   */
  @Override
  public Flowable<V2Account> queryAccountForEmail(String email) {
    // Same SQL as getAccountByEmail; the statement is built and bound once, outside the callable.
    final String _sql = "SELECT * FROM AccountV2 WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The email is bound here, once; every later re-run of the callable reuses this binding.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // RxRoom runs the callable for the first emission and again when Room's change tracking
    // reports a write to AccountV2; writes to other tables do not trigger a re-read.
    return RxRoom.createFlowable(__db, new String[]{"AccountV2"}, new Callable<V2Account>() {
      @Override
      public V2Account call() throws Exception {
        // Each run opens a new cursor on the same bound statement, so results reflect the table at
        // the time of that run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
          final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
          final int _cursorIndexOfIsPhantom = _cursor.getColumnIndexOrThrow("isPhantom");
          final int _cursorIndexOfMedInfoOptin = _cursor.getColumnIndexOrThrow("medInfoOptin");
          final int _cursorIndexOfSmsOptIn = _cursor.getColumnIndexOrThrow("smsOptIn");
          final int _cursorIndexOfCanPurchase = _cursor.getColumnIndexOrThrow("canPurchase");
          final int _cursorIndexOfDisclaimerDisposition = _cursor.getColumnIndexOrThrow("disclaimerDisposition");
          final int _cursorIndexOfHasPatientProfile = _cursor.getColumnIndexOrThrow("hasPatientProfile");
          final V2Account _result;
          if(_cursor.moveToFirst()) {
            _result = new V2Account();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setDob(_cursor.getString(_cursorIndexOfDob));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setMobileNumber(_cursor.getString(_cursorIndexOfMobileNumber));
            _result.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPhantom);
            _result.setPhantom(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMedInfoOptin);
            _result.setMedInfoOptin(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmsOptIn);
            _result.setSmsOptIn(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPurchase);
            _result.setCanPurchase(_tmp_3 != 0);
            _result.setDisclaimerDisposition(_cursor.getString(_cursorIndexOfDisclaimerDisposition));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasPatientProfile);
            _result.setHasPatientProfile(_tmp_4 != 0);
          } else {
            _result = null;
          }
          // Returns null when no account has this email, as the blocking version does.
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for later runs, so it is
          // not released here.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the callable object is finalized, because
      // until then the Flowable may still need to re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every account into a list; an empty table gives an empty list, never null.
   */
  @Override
  public List<V2Account> getAccounts() {
    final String _sql = "SELECT * FROM AccountV2";
    // Zero arguments, so nothing is bound before the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfIsPhantom = _cursor.getColumnIndexOrThrow("isPhantom");
      final int _cursorIndexOfMedInfoOptin = _cursor.getColumnIndexOrThrow("medInfoOptin");
      final int _cursorIndexOfSmsOptIn = _cursor.getColumnIndexOrThrow("smsOptIn");
      final int _cursorIndexOfCanPurchase = _cursor.getColumnIndexOrThrow("canPurchase");
      final int _cursorIndexOfDisclaimerDisposition = _cursor.getColumnIndexOrThrow("disclaimerDisposition");
      final int _cursorIndexOfHasPatientProfile = _cursor.getColumnIndexOrThrow("hasPatientProfile");
      // getCount sizes the list to the number of rows, avoiding regrowth while filling it.
      final List<V2Account> _result = new ArrayList<V2Account>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final V2Account _item;
        _item = new V2Account();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setDob(_cursor.getString(_cursorIndexOfDob));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setMobileNumber(_cursor.getString(_cursorIndexOfMobileNumber));
        _item.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPhantom);
        _item.setPhantom(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMedInfoOptin);
        _item.setMedInfoOptin(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSmsOptIn);
        _item.setSmsOptIn(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanPurchase);
        _item.setCanPurchase(_tmp_3 != 0);
        _item.setDisclaimerDisposition(_cursor.getString(_cursorIndexOfDisclaimerDisposition));
        // Same nonzero-means-true conversion as above, written as a direct boolean.
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasPatientProfile) != 0;
        _item.setHasPatientProfile(_tmp_4);
        _result.add(_item);
      }
      // The list holds one new V2Account per row, in the order the cursor returned them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable version of getAccounts, re-reading the whole table on each change to AccountV2.
   */
  @Override
  public Flowable<List<V2Account>> queryAccounts() {
    final String _sql = "SELECT * FROM AccountV2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each emission is a freshly built list; an empty table yields an empty list.
    return RxRoom.createFlowable(__db, new String[]{"AccountV2"}, new Callable<List<V2Account>>() {
      @Override
      public List<V2Account> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
          final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
          final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
          final int _cursorIndexOfIsPhantom = _cursor.getColumnIndexOrThrow("isPhantom");
          final int _cursorIndexOfMedInfoOptin = _cursor.getColumnIndexOrThrow("medInfoOptin");
          final int _cursorIndexOfSmsOptIn = _cursor.getColumnIndexOrThrow("smsOptIn");
          final int _cursorIndexOfCanPurchase = _cursor.getColumnIndexOrThrow("canPurchase");
          final int _cursorIndexOfDisclaimerDisposition = _cursor.getColumnIndexOrThrow("disclaimerDisposition");
          final int _cursorIndexOfHasPatientProfile = _cursor.getColumnIndexOrThrow("hasPatientProfile");
          // List is sized from this run's row count, so it tracks inserts and deletes between
          // runs.
          final List<V2Account> _result = new ArrayList<V2Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final V2Account _item;
            _item = new V2Account();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setDob(_cursor.getString(_cursorIndexOfDob));
            _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _item.setGender(_cursor.getString(_cursorIndexOfGender));
            _item.setMobileNumber(_cursor.getString(_cursorIndexOfMobileNumber));
            _item.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPhantom);
            _item.setPhantom(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMedInfoOptin);
            _item.setMedInfoOptin(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmsOptIn);
            _item.setSmsOptIn(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanPurchase);
            _item.setCanPurchase(_tmp_3 != 0);
            _item.setDisclaimerDisposition(_cursor.getString(_cursorIndexOfDisclaimerDisposition));
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasPatientProfile) != 0;
            _item.setHasPatientProfile(_tmp_4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in queryAccountForEmail, the pooled statement is released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the card whose accountId equals the argument, or null when none matches; only the
   * first matching row is used.
   */
  @Override
  public V2BlinkCard getBlinkCard(String mAuthToken) {
    final String _sql = "SELECT * FROM BlinkCardV2 WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which matches no row, giving a null result.
    if (mAuthToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mAuthToken);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfRxPcn = _cursor.getColumnIndexOrThrow("rxPcn");
      final int _cursorIndexOfRxGroup = _cursor.getColumnIndexOrThrow("rxGroup");
      final int _cursorIndexOfRxBin = _cursor.getColumnIndexOrThrow("rxBin");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
      final int _cursorIndexOfRxAmountOwed = _cursor.getColumnIndexOrThrow("rxAmountOwed");
      final int _cursorIndexOfPharmacyHelpNumber = _cursor.getColumnIndexOrThrow("pharmacyHelpNumber");
      final int _cursorIndexOfBelriTroNumber = _cursor.getColumnIndexOrThrow("belriTroNumber");
      final V2BlinkCard _result;
      // Columns are read into locals first because V2BlinkCard is built through its constructor
      // rather than setters.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpRxPcn;
        _tmpRxPcn = _cursor.getString(_cursorIndexOfRxPcn);
        final String _tmpRxGroup;
        _tmpRxGroup = _cursor.getString(_cursorIndexOfRxGroup);
        final String _tmpRxBin;
        _tmpRxBin = _cursor.getString(_cursorIndexOfRxBin);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpCompany;
        _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        final String _tmpRxAmountOwed;
        _tmpRxAmountOwed = _cursor.getString(_cursorIndexOfRxAmountOwed);
        final String _tmpPharmacyHelpNumber;
        _tmpPharmacyHelpNumber = _cursor.getString(_cursorIndexOfPharmacyHelpNumber);
        final String _tmpBelriTroNumber;
        _tmpBelriTroNumber = _cursor.getString(_cursorIndexOfBelriTroNumber);
        // The constructor takes accountId first and id second, the reverse of the column order;
        // swapping these two arguments would silently exchange the values.
        _result = new V2BlinkCard(_tmpAccountId,_tmpId,_tmpRxPcn,_tmpRxGroup,_tmpRxBin,_tmpStatus,_tmpCompany,_tmpRxAmountOwed,_tmpPharmacyHelpNumber,_tmpBelriTroNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable version of getBlinkCard; the accountId is bound once and reused on every re-run.
   */
  @Override
  public Flowable<V2BlinkCard> queryBlinkCard(String authToken) {
    final String _sql = "SELECT * FROM BlinkCardV2 WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (authToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authToken);
    }
    // Only changes to BlinkCardV2 trigger a re-read; account changes do not.
    return RxRoom.createFlowable(__db, new String[]{"BlinkCardV2"}, new Callable<V2BlinkCard>() {
      @Override
      public V2BlinkCard call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfRxPcn = _cursor.getColumnIndexOrThrow("rxPcn");
          final int _cursorIndexOfRxGroup = _cursor.getColumnIndexOrThrow("rxGroup");
          final int _cursorIndexOfRxBin = _cursor.getColumnIndexOrThrow("rxBin");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("company");
          final int _cursorIndexOfRxAmountOwed = _cursor.getColumnIndexOrThrow("rxAmountOwed");
          final int _cursorIndexOfPharmacyHelpNumber = _cursor.getColumnIndexOrThrow("pharmacyHelpNumber");
          final int _cursorIndexOfBelriTroNumber = _cursor.getColumnIndexOrThrow("belriTroNumber");
          final V2BlinkCard _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpRxPcn;
            _tmpRxPcn = _cursor.getString(_cursorIndexOfRxPcn);
            final String _tmpRxGroup;
            _tmpRxGroup = _cursor.getString(_cursorIndexOfRxGroup);
            final String _tmpRxBin;
            _tmpRxBin = _cursor.getString(_cursorIndexOfRxBin);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final String _tmpRxAmountOwed;
            _tmpRxAmountOwed = _cursor.getString(_cursorIndexOfRxAmountOwed);
            final String _tmpPharmacyHelpNumber;
            _tmpPharmacyHelpNumber = _cursor.getString(_cursorIndexOfPharmacyHelpNumber);
            final String _tmpBelriTroNumber;
            _tmpBelriTroNumber = _cursor.getString(_cursorIndexOfBelriTroNumber);
            // Same argument order as in getBlinkCard, accountId before id.
            _result = new V2BlinkCard(_tmpAccountId,_tmpId,_tmpRxPcn,_tmpRxGroup,_tmpRxBin,_tmpStatus,_tmpCompany,_tmpRxAmountOwed,_tmpPharmacyHelpNumber,_tmpBelriTroNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired for the life of the callable and is released when it is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the number of AccountV2 rows, for example 2 after saving two accounts with distinct
   * keys.
   */
  @Override
  public int getNumberOfAccounts() {
    final String _sql = "SELECT COUNT(*) FROM AccountV2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, giving 0 there; the else branch also gives
      // 0 if no row comes back.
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
   * Reads the stored paymentCardCount for one account; an account with no UserStats row gives 0,
   * the same as a stored zero.
   */
  @Override
  public int getPaymentCardCount(String accountId) {
    final String _sql = "SELECT paymentCardCount FROM UserStats WHERE accountId = ?";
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
      // Column 0 is the single selected column; only the first row is read.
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
   * Reads orderCount for one account, returning 0 when no UserStats row matches, including for a
   * null argument.
   */
  @Override
  public int getOrderCount(String accountId) {
    final String _sql = "SELECT orderCount FROM UserStats WHERE accountId = ?";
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
   * Reads cartItemCount for one account; for example, after saveStats with cartItemCount 4 it
   * returns 4, and with no stored row it returns 0.
   */
  @Override
  public int getCartItemCount(String accountId) {
    final String _sql = "SELECT cartItemCount FROM UserStats WHERE accountId = ?";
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
      // Only the first row is read, so the value comes from whichever row the query returns first
      // when more than one matches.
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
