/*
 * Checks RetryBackoff: each nextBackoff call advances the delay that getNextBackoffMillis then
 * reports, and past the maximum the delay reads -1.
 */
package app.backoff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RetryBackoffTest {

    @Test
    public void delaysGrowByTheMultiplierUntilTheMaximumStopsRetrying() {
        RetryBackoff backoff = new RetryBackoff.Builder()
                .setInitialIntervalMillis(1000)
                .setMultiplier(2)
                .setMaxIntervalMillis(5000)
                .build();

        // With a multiplier of 2: 1000, then 1000×2 = 2000, then 2000×2 = 4000, after three
        // retries.
        backoff.nextBackoff();
        assertEquals(1000, backoff.getNextBackoffMillis());
        backoff.nextBackoff();
        assertEquals(2000, backoff.getNextBackoffMillis());
        backoff.nextBackoff();
        assertEquals(4000, backoff.getNextBackoffMillis());
        assertEquals(3, backoff.getRetryCount());

        // The next step would be 4000×2 = 8000, above the 5000 maximum, so the delay reads -1 and
        // the retry count drops back to 0.
        backoff.nextBackoff();
        assertEquals(-1, backoff.getNextBackoffMillis());
        assertEquals(0, backoff.getRetryCount());

        // reset() starts the sequence over at the initial 1000.
        backoff.reset();
        backoff.nextBackoff();
        assertEquals(1000, backoff.getNextBackoffMillis());
    }

    @Test
    public void defaultsGiveHalfASecondFirst() {
        RetryBackoff backoff = new RetryBackoff.Builder().build();
        backoff.nextBackoff();
        // The defaults go from 500 to 750, that is 500×1.5.
        assertEquals(500, backoff.getNextBackoffMillis());
        backoff.nextBackoff();
        assertEquals(750, backoff.getNextBackoffMillis());
    }
}
