/*
 * Supplies a PharmacyApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.PharmacyApi;

import retrofit2.Retrofit;

public final class CardServiceProvider {
    public static PharmacyApi provideCardService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createPharmacyApi(retrofit));
    }
}
