/*
 * Supplies the OkHttpClient that the network module builds from the header interceptor, the error
 * response interceptor and the cookie jar; if the module returns null, checkNotNullFromProvides
 * throws instead of passing null on.
 */
package app.di;

import dagger.internal.Preconditions;

import app.auth.SingleCookieJar;
import app.network.config.ErrorResponseInterceptor;
import app.network.config.BlinkHeaderInterceptor;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    public static OkHttpClient provideHttpClient(NetworkModule module, BlinkHeaderInterceptor headerInterceptor, ErrorResponseInterceptor errorResponseInterceptor, SingleCookieJar cookieJar) {
        return Preconditions.checkNotNullFromProvides(module.createOkHttpClient(headerInterceptor, errorResponseInterceptor, cookieJar));
    }
}
