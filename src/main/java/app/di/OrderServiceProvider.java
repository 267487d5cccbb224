package app.di;

import app.api.MdvApi;

import retrofit2.Retrofit;

public final class OrderServiceProvider implements aj.a_2 {
    /**
     * Supplies the MdvApi built by the factory from the given Retrofit instance.
     */
    public static MdvApi provideOrderService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createMdvApi(retrofit));
    }
}
