/*
 * Supplies a ReverieApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.ReverieApi;

import retrofit2.Retrofit;

public final class ProfileServiceProvider {
    public static ReverieApi provideProfileService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createReverieApi(retrofit));
    }
}
