package app.transport.scheduling;

import store.Config;
import time.Clock;

/**
 * The upload schedule's config: an attempt waits thirty seconds more than the one before.
 */
final class ConfigModule {
    private static final long DELAY_MILLIS = 30_000;

    private ConfigModule() {
    }

    static Config createConfig(Clock clock) {
        return new Config(clock, DELAY_MILLIS);
    }
}
