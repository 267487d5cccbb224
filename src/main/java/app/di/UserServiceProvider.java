/*
 * Supplies a CouponApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.CouponApi;

import retrofit2.Retrofit;

public final class UserServiceProvider {
    public static CouponApi provideUserService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createCouponApi(retrofit));
    }
}
