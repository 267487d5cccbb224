/*
 * Supplies an AccountApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.AccountApi;

import retrofit2.Retrofit;

public final class AuthServiceProvider {
    public static AccountApi provideAuthService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createAccountApi(retrofit));
    }
}
