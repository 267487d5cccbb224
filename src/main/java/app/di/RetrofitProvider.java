package app.di;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class RetrofitProvider implements aj.a_2 {
    /**
     * Builds Retrofit from the shared client, the hh.s_2 value and the call adapter factory.
     */
    public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient okHttpClient, hh.s_2 moshi, CallAdapter.Factory callAdapterFactory) {
        return vh.d_2.d(module.createRetrofit(okHttpClient, moshi, callAdapterFactory));
    }
}
