package app.di;

import app.api.AccountApi;

import retrofit2.Retrofit;

public final class AuthServiceProvider implements aj.a_2 {
    /**
     * Supplies the AccountApi built by the factory from the given Retrofit instance.
     */
    public static AccountApi provideAuthService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createAccountApi(retrofit));
    }
}
