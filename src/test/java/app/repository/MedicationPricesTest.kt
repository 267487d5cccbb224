package app.repository

import android.content.Context
import app.api.MdvApi
import app.api.MedicationApi
import app.api.PharmacyApi
import app.auth.AuthSessionStore
import app.auth.SessionCookieManager
import app.auth.SingleCookieJar
import app.converters2.PharmacySearchConverter
import app.events.EventBus
import app.network.config.BlinkHeaderInterceptor
import app.network.config.ErrorResponseInterceptor
import app.network.config.ServerUrl
import app.network.rx.RxCallAdapterFactory
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.convert.PharmacyLogoConverter
import app.pharmacy.convert.V2NetworkAddressConverter
import com.lanrono.blinkandroid.network.adapters.BigDecimalAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.BlinkServer

/**
 * A medication's prices per fulfillment type for the quantity the user picks, through MdvRepository
 * against the stand-in server's catalog.
 */
@RunWith(RobolectricTestRunner::class)
class MedicationPricesTest {
    private lateinit var mdv: MdvRepository

    @Before
    fun setUp() {
        BlinkServer.start()
        val context: Context = RuntimeEnvironment.getApplication()
        val cookies = SessionCookieManager()
        val client = OkHttpClient.Builder()
            .cookieJar(SingleCookieJar(cookies))
            .addInterceptor(BlinkHeaderInterceptor(context, AuthSessionStore(cookies)))
            .addInterceptor(ErrorResponseInterceptor(context))
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://www.app.example/api/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(BigDecimalAdapter()).build()))
            .addCallAdapterFactory(RxCallAdapterFactory.create(EventBus()))
            .build()
        mdv = MdvRepository(
            retrofit.create(MdvApi::class.java), retrofit.create(PharmacyApi::class.java),
            retrofit.create(MedicationApi::class.java),
            PharmacySearchConverter(NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter()))
        )
    }

    @Test
    fun theChosenQuantityIsPricedPerFulfillmentType() {
        val quantity = mdv.updateSelectedDrugQuantity("atorvastatin", "atorvastatin-10", "90").blockingGet()

        assertEquals(90f, quantity.rawQuantity)
        assertEquals("$15.00", quantity.price.edlp?.displayValue)
        assertEquals("$131.97", quantity.price.retail?.displayValue)
    }
}
