package app.di;

import app.api.ReverieApi;

import retrofit2.Retrofit;

public final class ProfileServiceProvider implements aj.a_2 {
    /**
     * Supplies the ReverieApi built by the factory from the given Retrofit instance.
     */
    public static ReverieApi provideProfileService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createReverieApi(retrofit));
    }
}
