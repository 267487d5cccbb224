/*
 * Room data access for BlinkCard rows in the blink_card table, which share one database.
 * saveBlinkCard returns a lazy Completable that writes a card inside a transaction through an
 * insertion adapter binding eleven columns. getBlinkCard binds the id once and returns an
 * Observable that queries again whenever blink_card changes, mapping the first matching row back
 * into a BlinkCard or giving null when no row matches.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.gallelin.BlinkCard;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDaoImpl implements CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlinkCard> __insertionAdapterOfBlinkCard;

  public CardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds each card into the statement from createQuery, so positions 1 to 11 in
    // bind must follow that column list in order.
    this.__insertionAdapterOfBlinkCard = new EntityInsertionAdapter<BlinkCard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is overwritten instead
        // of raising an error.
        return "INSERT OR REPLACE INTO `blink_card` (`cardholderId`,`company`,`displayName`,`id`,`belriTroNumber`,`pharmacyHelpNumber`,`rxAmountOwed`,`rxBin`,`rxGroup`,`rxPcn`,`isPhantom`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlinkCard value) {
        // bindString does not accept null, so every nullable string field binds SQL NULL
        // explicitly instead.
        if (value.getCardholderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardholderId());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getBelriTroNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBelriTroNumber());
        }
        if (value.getPharmacyHelpNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPharmacyHelpNumber());
        }
        if (value.getRxAmountOwed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRxAmountOwed());
        }
        if (value.getRxBin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRxBin());
        }
        if (value.getRxGroup() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRxGroup());
        }
        if (value.getRxPcn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRxPcn());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0 and null binds NULL at
        // position 11.
        final Integer _tmp;
        if (value.getIsPhantom() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsPhantom() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
  }

  @Override
  public Completable saveBlinkCard(final BlinkCard card) {
    // fromCallable defers the write, so nothing is inserted until the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert commits only when setTransactionSuccessful runs; if it throws, the finally
        // block ends the transaction without that mark, the write rolls back and the error reaches
        // the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlinkCard.insert(card);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<BlinkCard> getBlinkCard(String id) {
    // The statement is bound once here and reused on every re-query, so its argument never changes
    // for this Observable.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM  blink_card  WHERE id=(?)", 1);
    // A null id binds NULL, and id = NULL is never true in SQL, so no row matches and the callable
    // returns null.
    if (id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, id);
    }
    // Naming blink_card makes Room run the callable again after any write to that table; false
    // means the query does not run inside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"blink_card"}, new Callable<BlinkCard>() {
      @Override
      public BlinkCard call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter, but a
          // missing column throws.
          final int _cursorIndexOfCardholderId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardholderId");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBelriTroNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "belriTroNumber");
          final int _cursorIndexOfPharmacyHelpNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacyHelpNumber");
          final int _cursorIndexOfRxAmountOwed = CursorUtil.getColumnIndexOrThrow(_cursor, "rxAmountOwed");
          final int _cursorIndexOfRxBin = CursorUtil.getColumnIndexOrThrow(_cursor, "rxBin");
          final int _cursorIndexOfRxGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "rxGroup");
          final int _cursorIndexOfRxPcn = CursorUtil.getColumnIndexOrThrow(_cursor, "rxPcn");
          final int _cursorIndexOfIsPhantom = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhantom");
          final BlinkCard _result;
          // Only the first row is read; an empty result yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpCardholderId;
            _tmpCardholderId = _cursor.getString(_cursorIndexOfCardholderId);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpBelriTroNumber;
            _tmpBelriTroNumber = _cursor.getString(_cursorIndexOfBelriTroNumber);
            final String _tmpPharmacyHelpNumber;
            _tmpPharmacyHelpNumber = _cursor.getString(_cursorIndexOfPharmacyHelpNumber);
            final String _tmpRxAmountOwed;
            _tmpRxAmountOwed = _cursor.getString(_cursorIndexOfRxAmountOwed);
            final String _tmpRxBin;
            _tmpRxBin = _cursor.getString(_cursorIndexOfRxBin);
            final String _tmpRxGroup;
            _tmpRxGroup = _cursor.getString(_cursorIndexOfRxGroup);
            final String _tmpRxPcn;
            _tmpRxPcn = _cursor.getString(_cursorIndexOfRxPcn);
            final Boolean _tmpIsPhantom;
            final Integer _tmp;
            // A NULL column stays null; any other value maps to true when nonzero, so a stored 2
            // reads back as true.
            if (_cursor.isNull(_cursorIndexOfIsPhantom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPhantom);
            }
            if (_tmp == null) {
              _tmpIsPhantom = null;
            } else {
              _tmpIsPhantom = _tmp != 0;
            }
            // Arguments must follow the constructor's parameter order, which here matches the
            // table's column order.
            _result = new BlinkCard(_tmpCardholderId,_tmpCompany,_tmpDisplayName,_tmpId,_tmpBelriTroNumber,_tmpPharmacyHelpNumber,_tmpRxAmountOwed,_tmpRxBin,_tmpRxGroup,_tmpRxPcn,_tmpIsPhantom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
