package app.di;

import app.auth.SessionCookieJar;
import app.network.config.ErrorResponseInterceptor;
import app.network.config.RequestHeaderInterceptor;

import okhttp3.OkHttpClient;

public final class HttpClientProvider implements aj.a_2 {
    /**
     * Builds the OkHttpClient from both interceptors and the session cookie jar, so every request
     * carrying it shares them.
     */
    public static OkHttpClient provideHttpClient(NetworkModule module, RequestHeaderInterceptor headerInterceptor, ErrorResponseInterceptor errorResponseInterceptor, SessionCookieJar cookieJar) {
        return vh.d_2.d(module.createOkHttpClient(headerInterceptor, errorResponseInterceptor, cookieJar));
    }
}
