/*
 * Closeable and Flushable whose close and flush do nothing.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public class ClosableFlushable implements Closeable, Flushable {

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
