package app.room.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertIdAdapter<T> extends SharedSqliteStatement {

  public InsertIdAdapter(RoomDatabase database) {
    super(database);
  }

  abstract protected void bind(SupportSQLiteStatement statement, T entity);

  /**
   * Binds the entity and runs the shared statement, then returns the inserted row id. The
   * statement is released even when binding or execution throws.
   */
  public final int insertAndReturnId(T entity) {
    SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);

      return (int) stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }
}
