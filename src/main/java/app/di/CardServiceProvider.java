package app.di;

import app.api.PharmacyApi;

import retrofit2.Retrofit;

public final class CardServiceProvider implements aj.a_2 {
    /**
     * Supplies the PharmacyApi built by the factory from the given Retrofit instance.
     */
    public static PharmacyApi provideCardService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createPharmacyApi(retrofit));
    }
}
