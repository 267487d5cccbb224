package app.di;

import app.api.OrderApi;

import retrofit2.Retrofit;

public final class StoreServiceProvider implements aj.a_2 {
    /**
     * Supplies the OrderApi built by the factory from the given Retrofit instance.
     */
    public static OrderApi provideStoreService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createOrderApi(retrofit));
    }
}
