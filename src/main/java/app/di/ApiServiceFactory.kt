/*
 * Creates the app's Retrofit service interfaces, one method per API, each handing the interface
 * class to Retrofit.create.
 */
package app.di

import app.api.AccountApi
import app.api.CouponApi
import app.api.MdvApi
import app.api.MedicationApi
import app.api.OrderApi
import app.api.PharmacyApi
import app.api.ReverieApi
import retrofit2.Retrofit

/**
 * With the Retrofit from NetworkModule.createRetrofit, which validates eagerly, an invalid
 * annotated method makes the matching create call throw at once instead of on first use.
 */
class ApiServiceFactory {
    fun createAccountApi(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    fun createCouponApi(retrofit: Retrofit): CouponApi {
        return retrofit.create(CouponApi::class.java)
    }

    fun createMdvApi(retrofit: Retrofit):  MdvApi {
        return retrofit.create(MdvApi::class.java)
    }

    fun createMedicationApi(retrofit: Retrofit): MedicationApi {
        return retrofit.create(MedicationApi::class.java)
    }

    fun createOrderApi(retrofit: Retrofit): OrderApi {
        return retrofit.create(OrderApi::class.java)
    }

    fun createPharmacyApi(retrofit: Retrofit): PharmacyApi {
        return retrofit.create(PharmacyApi::class.java)
    }

    fun createReverieApi(retrofit: Retrofit): ReverieApi {
        return retrofit.create(ReverieApi::class.java)
    }
}
