/*
 * Lends out one lazily compiled statement per instance, built from the subclass's createQuery, so
 * repeated calls skip recompiling. acquire takes the cached statement when the inUse flag flips
 * from false to true, and compiles a fresh one otherwise. Callers must hand the statement back
 * through release, which frees the flag only for the cached statement.
 */
package app.room.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqliteStatement {

  private final RoomDatabase database;

  private final AtomicBoolean inUse = new AtomicBoolean(false);
  private volatile SupportSQLiteStatement cachedStatement;

  public SharedSqliteStatement(RoomDatabase database) {
    this.database = database;
  }

  abstract protected String createQuery();

  private SupportSQLiteStatement createStatement() {
    final String query = createQuery();
    return database.compileStatement(query);
  }

  private SupportSQLiteStatement getStatement(boolean canUseCached) {
    final SupportSQLiteStatement stmt;
    if (canUseCached) {
      if (cachedStatement == null) {
        cachedStatement = createStatement();
      }
      stmt = cachedStatement;
    } else {
      // it is in use, create a new one
      stmt = createStatement();
    }
    return stmt;
  }

  public SupportSQLiteStatement acquire() {
    ensureOpen();
    return getStatement(inUse.compareAndSet(false, true));
  }

  protected void ensureOpen() {
    database.assertNotMainThread();
  }


  /**
   * A freshly compiled statement is not kept, and returning one leaves the flag untouched so the
   * cached statement stays reserved by its holder.
   */
  public void release(SupportSQLiteStatement statement) {
    if (statement == cachedStatement) {
      inUse.set(false);
    }
  }
}
