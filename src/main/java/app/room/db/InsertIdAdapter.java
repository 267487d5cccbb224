package app.room.db;

import androidx.room.RoomDatabase;

import sqlite.SqliteStatement;

public abstract class InsertIdAdapter<T> extends SharedSqliteStatement {

  public InsertIdAdapter(RoomDatabase database) {
    super(database);
  }

  abstract protected void bind(SqliteStatement statement, T entity);

  /**
   * Binds the entity and runs the shared statement, then returns executeUpdate's result. The
   * statement is released even when binding or execution throws.
   */
  public final int insertAndReturnId(T entity) {
    SqliteStatement stmt = acquire();
    try {
      bind(stmt, entity);

      return stmt.executeUpdate();
    } finally {
      release(stmt);
    }
  }
}
