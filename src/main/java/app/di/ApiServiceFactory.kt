package app.di

import app.api.AccountApiService
import app.api.CouponApiService
import app.api.MdvApiService
import app.api.MedicationApiService
import app.api.OrderApiService
import app.api.PharmacyApiService
import app.api.ReverieApiService
import retrofit2.Retrofit

/**
 * Each service interface is built from the given Retrofit, so all of them share its client,
 * converter and call adapter.
 */
class ApiServiceFactory {
    fun createAccountApi(retrofit: Retrofit): AccountApiService {
        return retrofit.create(AccountApiService::class.java)
    }

    fun createCouponApi(retrofit: Retrofit): CouponApiService {
        return retrofit.create(CouponApiService::class.java)
    }

    fun createMdvApi(retrofit: Retrofit):  MdvApiService {
        return retrofit.create(MdvApiService::class.java)
    }

    fun createMedicationApi(retrofit: Retrofit): MedicationApiService {
        return retrofit.create(MedicationApiService::class.java)
    }

    fun createOrderApi(retrofit: Retrofit): OrderApiService {
        return retrofit.create(OrderApiService::class.java)
    }

    fun createPharmacyApi(retrofit: Retrofit): PharmacyApiService {
        return retrofit.create(PharmacyApiService::class.java)
    }

    fun createReverieApi(retrofit: Retrofit): ReverieApiService {
        return retrofit.create(ReverieApiService::class.java)
    }
}
