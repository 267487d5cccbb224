package app.room.db;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Records bindings in arrays so bindTo can replay them onto another program later. Instances are
 * pooled by capacity.
 */
public class RoomSqlQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
  // Cache of capacity (max number of arguments to bind) to instances of this class.
  static final TreeMap<Integer, RoomSqlQuery> POOL = new TreeMap<>();
  // Max number of arguments this query can bind.
  final int capacity;
  // Number of arguments this query binds.
  int argCount;
  // Binding type per argument index; arrays are indexed from 1, slot 0 is unused.
  private final int[] types;
  final long[] longs;
  final double[] doubles;
  final String[] strings;
  final byte[][] blobs;
  private volatile String query;

  private RoomSqlQuery(int capacity) {
    this.capacity = capacity;
    // +1 for easy indexing.
    types = new int[capacity + 1];
    longs = new long[capacity + 1];
    doubles = new double[capacity + 1];
    strings = new String[capacity + 1];
    blobs = new byte[capacity + 1][];
  }

  /**
   * Returns a pooled or new {@link RoomSqlQuery} for the given SQL query.
   *
   * @param supportSql  a query with placeholders for positional args.
   * @param argumentCount the number of arguments the query has.
   * @return an acquired, ready to run query instance.
   */
  public static RoomSqlQuery acquire(String supportSql, int argumentCount) {
    synchronized (POOL) {
      // Takes the smallest pooled capacity that fits. With capacities 3 and 8 pooled, a request
      // for 5 gets the 8 instance, and its capacity stays 8.
      Map.Entry<Integer, RoomSqlQuery> entry = POOL.ceilingEntry(argumentCount);
      if (entry != null) {
        // Reuse a pooled query.
        POOL.remove(entry.getKey());
        RoomSqlQuery stmt = entry.getValue();
        stmt.init(supportSql, argumentCount);
        return stmt;
      }

    }

    // Not yet cached.
    RoomSqlQuery statementQuery = new RoomSqlQuery(argumentCount);
    statementQuery.init(supportSql, argumentCount);
    return statementQuery;
  }

  /**
   * Callers must hold the POOL lock.
   */
  private static void trimPool() {
    // Once the pool holds more than 15 entries, drop the largest capacities until 10 remain.
    if(POOL.size() > 15) {
      // With 16 entries, border is 6, so the six largest capacities are removed and 10 remain.
      int border = POOL.size() - 10;
      for (Iterator<Integer> iterator = POOL.descendingKeySet().iterator(); border > 0; border--) {
        iterator.next();
        iterator.remove();
      }
    }
  }

  @Override
  public void bindDouble(int index, double value) {
    // Type codes: 1 null, 2 long, 3 double, 4 string, 5 blob. bindTo switches on the same values.
    types[index] = 3;
    doubles[index] = value;
  }

  @Override
  public void bindLong(int index, long value) {
    types[index] = 2;
    longs[index] = value;
  }

  @Override
  public void bindNull(int index) {
    types[index] = 1;
  }

  @Override
  public void bindString(int index, String value) {
    types[index] = 4;
    strings[index] = value;
  }

  @Override
  public void bindBlob(int index, byte[] value) {
    types[index] = 5;
    blobs[index] = value;
  }

  @Override
  public void clearBindings() {
    // Type 0 is skipped by bindTo, so every argument reads as unbound again.
    java.util.Arrays.fill(types, 0);
    java.util.Arrays.fill(strings, null);
    java.util.Arrays.fill(blobs, null);
  }

  @Override
  public String getSql() {
    return query;
  }

  @Override
  public int getArgCount() {
    return argCount;
  }

  @Override
  public void bindTo(SupportSQLiteProgram program) {
    // Only indexes 1 to argCount are replayed, so a larger pooled capacity binds no extra slots.
    // Type 0, never bound, is skipped.
    for (int index = 1; index <= argCount; index++) {
      switch (types[index]) {
        case 1:
          program.bindNull(index);
          break;
        case 2:
          program.bindLong(index, longs[index]);
          break;
        case 3:
          program.bindDouble(index, doubles[index]);
          break;
        case 4:
          program.bindString(index, strings[index]);
          break;
        case 5:
          program.bindBlob(index, blobs[index]);
          break;
        default:
          // do nothing.
          break;
      }
    }
  }

  /**
   * Closing does not return the instance to the pool; only release() does.
   */
  @Override
  public void close() {
    // no-op
  }

  void init(String supportSql, int argumentCount) {
    query = supportSql;
    argCount = argumentCount;
  }

  public void release() {
    synchronized (POOL) {
      // The pool is keyed by capacity, so this replaces any pooled instance with the same
      // capacity.
      POOL.put(capacity, this);
      trimPool();
    }
  }
}
