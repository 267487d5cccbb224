/*
 * Supplies an MdvApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.MdvApi;

import retrofit2.Retrofit;

public final class OrderServiceProvider {
    public static MdvApi provideOrderService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createMdvApi(retrofit));
    }
}
