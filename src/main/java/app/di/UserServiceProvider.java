package app.di;

import app.api.CouponApi;

import retrofit2.Retrofit;

public final class UserServiceProvider implements aj.a_2 {
    /**
     * Supplies the CouponApi built by the factory from the given Retrofit instance.
     */
    public static CouponApi provideUserService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createCouponApi(retrofit));
    }
}
