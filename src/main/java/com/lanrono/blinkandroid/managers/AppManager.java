/*
 * Builds the app's single networking stack once and exposes it through static accessors. init
 * wires an OkHttp client into a Retrofit instance whose JSON goes through a Moshi set up with the
 * adapters below. The client's two interceptors stamp every request with client query parameters
 * and the session cookie, then watch responses for an expired session. init must run before any
 * other method, since every accessor reads the static fields it sets. Cookie lookups, synchronous
 * requests and call cancellation all go through the same client and cookie manager.
 */
package com.lanrono.blinkandroid.managers;

import android.content.Context;
import android.text.TextUtils;

import app.network.config.ServerUrl;
import com.lanrono.blinkandroid.api.BlinkAPI;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.common.OrderItemStatusType;
import com.lanrono.blinkandroid.common.PriceCategory;
import app.ui.status.AlertSeverity;
import app.types.WalletOperationType;
import com.lanrono.blinkandroid.cvo.network.account.Allergen;
import com.lanrono.blinkandroid.models.DeliveryStatus;
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition;
import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.SessionExpiredEvent;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.util.NetworkUtil;
import com.lanrono.blinkandroid.util.RxThreadingCallAdapterFactory;
import com.lanrono.blinkandroid.util.SingleCookieJar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import timber.log.Timber;

public class AppManager {
    /**
     * Kept for the first interceptor, which reads the version code and device id from it on every
     * request.
     */
    private static Context sContext;
    private static CookieManager sCookieManager;
    private static OkHttpClient sHttpClient;
    private static Retrofit sRetrofit;
    private static BlinkApiService sApiService;

    // Don't allow direct allocation
    private AppManager() {
    }

    public static void init(final Context context){
        AppManager.sContext = context;
        AppManager.sCookieManager = BlinkCookieManager.get();

        // Timeouts are 30 s to connect and 60 s for each read. Interceptors run in the order they
        // are added, so the response checker below sees the request after the first interceptor
        // has rewritten it.
        AppManager.sHttpClient = new OkHttpClient.Builder()
                .cookieJar(new SingleCookieJar(sCookieManager))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();

                    HttpUrl url = request.url();
                    // addQueryParameter appends, so a request that already carries one of these
                    // names ends up with that name twice.
                    HttpUrl.Builder ba = url.newBuilder();
                    ba.addQueryParameter("c_platform", "android");
                    ba.addQueryParameter("c_app", "rx");
                    ba.addQueryParameter("c_version", BlinkAPI.getVersionCodeString(AppManager.sContext));
                    ba.addQueryParameter("c_uuid", BlinkAPI.getUUID(AppManager.sContext));

                    // The session cookie is read on each request, so a login or logout takes
                    // effect on the next call without rebuilding the client. With no session, no
                    // header is added; with one, header() replaces any Cookie header already on
                    // the request.
                    final AuthCookie cookie = BlinkSession.get().getSessionTokenCookie();
                    if (cookie != null) {
                        builder.header("Cookie", cookie.toCookieString());
                    }

                    builder.header("X-Evil-bit", "Zero");

                    Request newReq = builder.url(ba.build()).build();
                    return chain.proceed(newReq);
                })
                .addInterceptor(chain -> {
                    Request request = chain.request();

                    Response response = chain.proceed(request);
                    // encodedPath excludes the query string, so the parameters added by the first
                    // interceptor don't affect the user-path match.
                    String urlToLog = request.url().encodedPath();

                    // A 401 on the user endpoint means the session has expired
                    if(response.code() == 401) {
                        Timber.d("ERR: 401 on %s! Checking for login / logout path and sending event if necessary.", urlToLog);
                        // A 401 on any other path is only logged. In every case the response is
                        // returned unchanged, so callers still see the error code themselves.
                        if(isUserPath(urlToLog)) {
                            Timber.d("401 on user endpoint! Sending session expired!");
                            EventBus.getDefault().post(new SessionExpiredEvent());
                        }
                    } else if(response.code() >= 500) {
                        Timber.d("ERR: Server error %d on %s!", response.code(), urlToLog);
                    }

                    return response;
                })
                .build();

        // Moshi asks adapters and factories in the order they are added. The nullable factory
        // comes first so it can wrap the standard adapter for its three classes.
        final Moshi moshi = new Moshi.Builder()
                .add(NullableTypeAdapter.newFactory(Allergen.class, MedicalCondition.class, OtherMedication.class))
                .add(new NullPrimitiveAdapter())
                .add(OrderItemStatusType.class, EnumJsonAdapter.create(OrderItemStatusType.class).withUnknownFallback(null))
                .add(AlertSeverity.class, EnumJsonAdapter.create(AlertSeverity.class).withUnknownFallback(null))
                .add(PriceCategory.class, EnumJsonAdapter.create(PriceCategory.class).withUnknownFallback(null))
                .add(WalletOperationType.class, EnumJsonAdapter.create(WalletOperationType.class).withUnknownFallback(null))
                .add(DeliveryStatus.class, EnumJsonAdapter.create(DeliveryStatus.class).withUnknownFallback(null))
                .add(new BigDecimalAdapter())
                .build();

        // validateEagerly checks every BlinkApiService method at create() time, so a malformed
        // method fails inside init instead of on its first call. asLenient lets the converter
        // accept JSON that strict parsing rejects.
        AppManager.sRetrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.pharmacy-service.example/"))
                .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
                .addCallAdapterFactory(RxThreadingCallAdapterFactory.create())
                .client(sHttpClient)
                .validateEagerly(true)
                .build();

        // Replaces RxJava's global handler for errors that can't be delivered to a subscriber;
        // each one is logged and reported through CrashUtil.
        RxJavaPlugins.setErrorHandler(e -> {
            Timber.d(e, "Default Error Handler: %s", e.toString());
            CrashUtil.logException(e, "Default Error Handler");
        });

        AppManager.sApiService = sRetrofit.create(BlinkApiService.class);
    }

    /**
     * True only for a non-empty path that ends in v2/user: /api/v2/user matches, while
     * /api/v2/user/orders, an empty path and null do not.
     */
    private static boolean isUserPath(String path) {
        return !TextUtils.isEmpty(path) && path.endsWith("v2/user");
    }

    /**
     * Throws NullPointerException if init hasn't run yet.
     */
    public static CookieStore getCookieStore() {
        return sCookieManager.getCookieStore();
    }

    /**
     * Scans every stored URI and keeps the last cookie named session_token, so when there are
     * duplicates the one seen later wins. Returns null when no such cookie exists. The AuthCookie
     * records the URI the cookie was stored under.
     */
    public static AuthCookie getAuthCookieFromCookieStore() {
        CookieStore cookieStore = getCookieStore();
        AuthCookie returnCookie = null;
        List<URI> uris = cookieStore.getURIs();
        for (URI uri : uris) {
            List<HttpCookie> cookies = cookieStore.get(uri);
            Timber.d("number of cookies: %d", cookies.size());
            for (HttpCookie cookie : cookies) {
                Timber.d("cookie: %s", cookie.getName());
                if ("session_token".equals(cookie.getName())) {
                    Timber.d("Uri: %s", uri);
                    returnCookie = new AuthCookie(uri.toString(), cookie.getName(), cookie.getValue());
                    Timber.d("Cookie: %s", cookie.getName());
                }
            }
        }

        return returnCookie;
    }

    public static BlinkApiService getApiService() {
        return sApiService;
    }

    public static Retrofit getRetrofit() {
        return sRetrofit;
    }

    public static Response executeRequest(Request request) throws IOException {
        // Runs synchronously on the calling thread through the same interceptors, wrapped for
        // Firebase Performance monitoring. The caller owns the returned Response and must close
        // it.
        return FirebasePerfOkHttpClient.execute(sHttpClient.newCall(request));
    }

    /**
     * Cancels all requests that have a specific tag.
     */
    public static void cancelRequests(Object tag) {
        // Works on the shared client, so calls made through sHttpClient from any part of the app
        // are candidates.
        NetworkUtil.cancelCallWithTag(sHttpClient, tag);
    }

    /**
     * Cancel all previous calls with the same params as this call.
     */
    public static void cancelPreviousCalls(Call call) {
        NetworkUtil.cancelCallWithParams(sHttpClient, call);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Nullable {}

    private static class NullPrimitiveAdapter {
        @FromJson
        public int intFromJson(@Nullable Integer value) {
            if(value == null) {
                return 0;
            }

            return value;
        }

        @FromJson
        public boolean booleanFromJson(@Nullable Boolean value) {
            if(value == null) {
                return false;
            }

            return value;
        }

        @FromJson
        public double doubleFromJson(@Nullable Double value) {
            if(value == null) {
                return 0;
            }

            return value;
        }
    }

    /**
     * Reads decimals from JSON text and writes them back as plain text: "1E+3" reads as the
     * BigDecimal 1E+3 and is written as "1000". Text that isn't a number throws
     * NumberFormatException.
     */
    private static class BigDecimalAdapter {
        @FromJson
        public BigDecimal bigDecimalFromJson(@Nullable String bigDecimal) {
            // A JSON null stays null on reading.
            if(bigDecimal == null) {
                return null;
            }

            return new BigDecimal(bigDecimal);
        }

        @ToJson
        public String bigDecimalToJson(@Nullable BigDecimal decimal) {
            // On writing, null becomes "0", so a null and a zero are written the same way.
            if(decimal == null) {
                return "0";
            }

            return decimal.toPlainString();
        }
    }

    /**
     * Wraps Moshi's regular adapter for a type so that null fields inside the object are written
     * rather than skipped, and parsing is lenient.
     */
    public static class NullableTypeAdapter<T> extends JsonAdapter<T> {

        private final JsonAdapter<T> delegate;

        private NullableTypeAdapter(JsonAdapter<T> delegate) {
            // serializeNulls and lenient each return a new adapter, so the wrapped result is the
            // one that must be stored.
            this.delegate = delegate.serializeNulls().lenient();
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            // Reads the whole value into plain maps, lists and primitives first, then converts
            // that tree with the lenient delegate.
            Object value = reader.readJsonValue();
            return delegate.fromJsonValue(value);
        }

        @Override
        public void toJson(JsonWriter writer, T value) throws IOException {
            delegate.toJson(writer, value);
        }

        /**
         * Matches only the exact classes given, by identity. A subclass or a parameterized type
         * gets null, which sends Moshi on to later factories.
         */
        public static <T> Factory newFactory(final Class... types) {
            return new Factory() {
                @Override
                @Nullable
                public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
                    for(Class clazz : types) {
                        if(clazz == type) {
                            // nextAdapter skips this factory, so the lookup can't return this
                            // wrapper again and recurse.
                            JsonAdapter<T> adapter = moshi.nextAdapter(this, type, annotations);
                            return new NullableTypeAdapter<>(adapter);
                        }
                    }
                    return null;
                }
            };
        }
    }
}
