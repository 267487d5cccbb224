package app.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class RetrofitProvider {
    /**
     * Builds Retrofit from the shared client, the Moshi value and the call adapter factory.
     */
    public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient okHttpClient, Moshi moshi, CallAdapter.Factory callAdapterFactory) {
        return Preconditions.checkNotNullFromProvides(module.createRetrofit(okHttpClient, moshi, callAdapterFactory));
    }
}
