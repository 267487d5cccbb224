/*
 * Inserts entities through the shared compiled statement of SharedSqliteStatement: a subclass
 * supplies the SQL through createQuery and copies an entity's fields into the statement through
 * bind.
 */
package app.room.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertAdapter<T> extends SharedSqliteStatement {

  public InsertAdapter(RoomDatabase database) {
    super(database);
  }

  abstract protected void bind(SupportSQLiteStatement statement, T entity);

  /**
   * One statement is acquired for the whole batch and rebound before each insert; an empty
   * iterable acquires and releases without inserting.
   */
  public final void insertAll(Iterable<? extends T> entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      for (T entity : entities) {
        bind(stmt, entity);
        stmt.executeInsert();
      }
    } finally {
      release(stmt);
    }
  }

  public final void insert(T entity) {
    SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }
}
