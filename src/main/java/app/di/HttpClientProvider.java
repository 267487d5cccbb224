package app.di;

import dagger.internal.Preconditions;

import app.auth.SessionCookieJar;
import app.network.config.ErrorResponseInterceptor;
import app.network.config.RequestHeaderInterceptor;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    /**
     * Builds the OkHttpClient from both interceptors and the session cookie jar, so every request
     * carrying it shares them.
     */
    public static OkHttpClient provideHttpClient(NetworkModule module, RequestHeaderInterceptor headerInterceptor, ErrorResponseInterceptor errorResponseInterceptor, SessionCookieJar cookieJar) {
        return Preconditions.checkNotNullFromProvides(module.createOkHttpClient(headerInterceptor, errorResponseInterceptor, cookieJar));
    }
}
