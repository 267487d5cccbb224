package app.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

public final class HttpLoggerProvider {
    /**
     * Supplies the value returned by the module's createMoshi, as a Moshi.
     */
    public static Moshi provideLogger(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.createMoshi());
    }
}
