package util.time;

import java.util.Date;

/**
 * Extends {@link Date} to include nanosecond precision. The methods used from the superclass always
 * refer to java.util.Date semantics. The nanosecond precision is available through getNanos().
 */
public class PreciseDate extends Date {
  private long nanos;

  /**
   * Constructs a new PreciseDate instance for the current time.
   */
  public PreciseDate() {
    this(NanoClock.now());
  }

  /**
   * Constructs a new {@link PreciseDate} instance from the number of nanos since the epoch.
   * 
   * @param nanos number of nanoseconds since epoch (January 1, 1970, 00:00:00 GMT)
   */
  public PreciseDate(long nanos) {
    // Integer division: 1500000123 nanos gives 1500 ms; the remainder stays only in nanos.
    super(nanos / 1000000L); // Base unit of Date is millis

    this.nanos = nanos;
  }

  /**
   * Returns the nanoseconds available on this date.
   * 
   * @return number of nanoseconds since epoch (January 1, 1970, 00:00:00 GMT)
   */
  public long getNanos() {
    return nanos;
  }

  /**
   * Compares equality between two dates.
   * 
   * Two {@link PreciseDate}s are equal if they have the same nanoseconds.
   * 
   * A plain {@link Date} is equal if it represents the same millisecond and this date has no
   * nanoseconds beyond that millisecond.
   * 
   * @param date the object to compare to
   * @return true if the objects are the same; false otherwise.
   */
  @Override
  public boolean equals(Object date) {
    if (date instanceof PreciseDate) {
      return ((PreciseDate) date).getNanos() == getNanos();
    } else if (date instanceof Date) {
      // Use Date semantics
      return super.equals(date) && nanos % 1000000L == 0;
    } else {
      return false;
    }
  }

  /**
   * Provides high resolution time from System.nanoTime(), offset by System.currentTimeMillis();
   * both are read once when the class is initialized.
   */
  public final static class NanoClock {
    private static final long epochNanosAtStart = System.currentTimeMillis() * 1000000L;
    private static final long startNanoTime = System.nanoTime();
    /**
     * Both readings are taken once at class initialization, so the offset stays fixed for the
     * process.
     */
    private static final long nanoOffset = epochNanosAtStart - startNanoTime;

    /**
     * Returns the nanoseconds since the epoch (January 1, 1970, 00:00:00 GMT).
     * 
     * @return the nanoseconds since the epoch (January 1, 1970, 00:00:00 GMT).
     */
    public static long now() {
      return new NanoClock().currentNanos();
    }

    private long currentNanos() {
      return System.nanoTime() + nanoOffset;
    }
  }
}
