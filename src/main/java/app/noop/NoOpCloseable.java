/*
 * A Closeable whose close does nothing; getInstance ignores both of its arguments and always
 * returns the single shared instance.
 */
package app.noop;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
  private static final NoOpCloseable EMPTY = new NoOpCloseable(false, null);

  public static NoOpCloseable getInstance(final boolean enabled, final CloseScope scope) {
    return EMPTY;
  }

  private NoOpCloseable(final boolean enabled, final CloseHandler handler) {
  }

  @Override
  public final void close() {
  }
}
