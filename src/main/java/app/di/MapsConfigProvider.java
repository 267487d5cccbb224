package app.di;

import app.auth.SessionCookieJar;
import app.auth.SessionCookieManager;

public final class MapsConfigProvider implements aj.a_2 {
    /**
     * Supplies the SessionCookieJar the module builds around the given cookie manager.
     */
    public static SessionCookieJar provideMapsConfig(NetworkModule module, SessionCookieManager sessionCookieManager) {
        return vh.d_2.d(module.createCookieJar(sessionCookieManager));
    }
}
