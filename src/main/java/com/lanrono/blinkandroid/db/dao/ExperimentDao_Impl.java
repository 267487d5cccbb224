/*
 * Reads and writes V2Experiment rows in the Experiments table through a RoomDatabase. Both save
 * methods share one insertion adapter and wrap their inserts in a transaction. The read methods
 * bind accountId (and name) and map the accountId, name and value columns into new V2Experiment
 * objects. The Flowable variant gives the query to RxRoom, which reruns it whenever the
 * Experiments table changes, so its pooled statement outlives a single read.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v2.V2Experiment;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ExperimentDao_Impl extends ExperimentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfV2Experiment;

  public ExperimentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2Experiment = new EntityInsertionAdapter<V2Experiment>(__db) {
      @Override
      public String createQuery() {
        // The placeholders are bound as 1 = accountId, 2 = name, 3 = value; a clashing row is
        // replaced under SQLite's OR REPLACE.
        return "INSERT OR REPLACE INTO `Experiments`(`accountId`,`name`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2Experiment value) {
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccountId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
  }

  @Override
  public void saveExperiments(List<V2Experiment> experiments) {
    // The list is inserted in one transaction, so an exception part way through rolls back all
    // rows from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2Experiment.insert(experiments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveExperiment(V2Experiment experiment) {
    __db.beginTransaction();
    try {
      // A single object uses the adapter's one-entity insert inside its own transaction.
      __insertionAdapterOfV2Experiment.insert(experiment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public V2Experiment getExperiment(String accountId, String experiment) {
    // A null accountId or name binds NULL, which never equals anything in SQL, so the result is
    // null.
    final String _sql = "SELECT * FROM Experiments WHERE accountId = ? AND name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (experiment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, experiment);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final V2Experiment _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new V2Experiment(_tmpAccountId,_tmpName,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<V2Experiment> getExperiments(String accountId) {
    final String _sql = "SELECT * FROM Experiments WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      // An account with no rows gives an empty list.
      final List<V2Experiment> _result = new ArrayList<V2Experiment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2Experiment _item;
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new V2Experiment(_tmpAccountId,_tmpName,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<V2Experiment>> queryExperiments(String accountId) {
    final String _sql = "SELECT * FROM Experiments WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // The table name tells RxRoom which invalidations rerun the Callable; each rerun queries with
    // the same bound statement and emits a fresh list.
    return RxRoom.createFlowable(__db, new String[]{"Experiments"}, new Callable<List<V2Experiment>>() {
      @Override
      public List<V2Experiment> call() throws Exception {
        // The same bound statement is queried on every emission, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final List<V2Experiment> _result = new ArrayList<V2Experiment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final V2Experiment _item;
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item = new V2Experiment(_tmpAccountId,_tmpName,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement has to survive for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is given back when the Callable is garbage collected, which is
        // after the Flowable is no longer referenced.
        _statement.release();
      }
    });
  }
}
