/*
 * Supplies an OrderApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.OrderApi;

import retrofit2.Retrofit;

public final class StoreServiceProvider {
    public static OrderApi provideStoreService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createOrderApi(retrofit));
    }
}
