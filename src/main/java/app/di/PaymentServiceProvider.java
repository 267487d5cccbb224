package app.di;

import app.api.MedicationApi;

import retrofit2.Retrofit;

public final class PaymentServiceProvider implements aj.a_2 {
    /**
     * Supplies the MedicationApi built by the factory from the given Retrofit instance.
     */
    public static MedicationApi providePaymentService(ApiServiceFactory factory, Retrofit retrofit) {
        return vh.d_2.d(factory.createMedicationApi(retrofit));
    }
}
