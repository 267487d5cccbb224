/*
 * Supplies a MedicationApi that the factory builds from the given Retrofit; a null result makes
 * checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.api.MedicationApi;

import retrofit2.Retrofit;

public final class PaymentServiceProvider {
    public static MedicationApi providePaymentService(ApiServiceFactory factory, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(factory.createMedicationApi(retrofit));
    }
}
