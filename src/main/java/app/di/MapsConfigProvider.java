package app.di;

import dagger.internal.Preconditions;

import app.auth.SessionCookieJar;
import app.auth.SessionCookieManager;

public final class MapsConfigProvider {
    /**
     * Supplies the SessionCookieJar the module builds around the given cookie manager.
     */
    public static SessionCookieJar provideMapsConfig(NetworkModule module, SessionCookieManager sessionCookieManager) {
        return Preconditions.checkNotNullFromProvides(module.createCookieJar(sessionCookieManager));
    }
}
