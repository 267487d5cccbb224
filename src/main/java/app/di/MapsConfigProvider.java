/*
 * Supplies a SingleCookieJar that the network module builds from the session cookie manager; a
 * null result makes checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.auth.SingleCookieJar;
import app.auth.SessionCookieManager;

public final class MapsConfigProvider {
    public static SingleCookieJar provideMapsConfig(NetworkModule module, SessionCookieManager sessionCookieManager) {
        return Preconditions.checkNotNullFromProvides(module.createCookieJar(sessionCookieManager));
    }
}
