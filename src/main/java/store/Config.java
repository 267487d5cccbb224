package store;

import time.Clock;

/**
 * When the uploads of a transport context are due: each attempt waits one delay longer.
 */
public class Config {
    private final Clock clock;
    private final long delayMillis;

    public Config(Clock clock, long delayMillis) {
        this.clock = clock;
        this.delayMillis = delayMillis;
    }

    public long getNextRunTime(int attempt) {
        return clock.getTime() + delayMillis * attempt;
    }
}
