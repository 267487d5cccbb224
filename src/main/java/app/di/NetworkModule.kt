/*
 * Builds the HTTP stack. Moshi gets the app's JSON adapters, and the OkHttpClient gets the cookie
 * jar, the header and error interceptors and redacted logging. Retrofit joins them with an Rx call
 * adapter. createCookieJar and createRxAdapterFactory supply inputs to the client and Retrofit
 * builders, so they come first, then createOkHttpClient and createMoshi, then createRetrofit.
 */
package app.di

import app.auth.SessionCookieManager
import app.auth.SingleCookieJar
import app.events.EventBus
import com.lanrono.blinkandroid.common.PriceCategory
import app.json.AddressJsonAdapter
import app.json.EnumAdapters
import app.json.PharmacyJsonAdapter
import app.medication2.DeliveryStatus
import app.network.config.BlinkHeaderInterceptor
import app.network.config.ErrorResponseInterceptor
import app.network.config.ServerUrl
import app.network.rx.RxCallAdapterFactory
import app.order.OrderStatus
import com.lanrono.blinkandroid.common.OrderItemStatusType
import app.types.WalletOperationType
import app.ui.status.AlertSeverity
import com.lanrono.blinkandroid.common.RxSourceType
import com.lanrono.blinkandroid.cvo.core.survey.BaseSurveyQuestion
import com.lanrono.blinkandroid.cvo.core.survey.RadioButtonQuestion
import com.lanrono.blinkandroid.cvo.core.survey.TextQuestion
import com.lanrono.blinkandroid.network.adapters.AllergenAdapter
import com.lanrono.blinkandroid.network.adapters.BigDecimalAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {

    /**
     * Moshi tries adapters in the order they are added, so the enum, number, allergen, pharmacy,
     * address and survey adapters win, and the reflective KotlinJsonAdapterFactory, added last,
     * only handles types none of them claim.
     */
    fun createMoshi(): Moshi {
        // OrderStatus alone is given a default, OrderStatus.UNKNOWN. Survey questions are chosen
        // by their "type" field: "text" gives TextQuestion and "radiogroup" gives
        // RadioButtonQuestion; with no default subtype, any other label makes decoding throw.
        return Moshi.Builder()
            .add(OrderItemStatusType::class.java, EnumAdapters.create(OrderItemStatusType::class.java))
            .add(AlertSeverity::class.java, EnumAdapters.create(AlertSeverity::class.java))
            .add(PriceCategory::class.java, EnumAdapters.create(PriceCategory::class.java))
            .add(WalletOperationType::class.java, EnumAdapters.create(WalletOperationType::class.java))
            .add(DeliveryStatus::class.java, EnumAdapters.create(DeliveryStatus::class.java))
            .add(RxSourceType::class.java, EnumAdapters.create(RxSourceType::class.java))
            .add(OrderStatus::class.java, EnumAdapters.createWithDefault(OrderStatus::class.java, OrderStatus.UNKNOWN))
            .add(BigDecimalAdapter())
            .add(AllergenAdapter())
            .add(PharmacyJsonAdapter.Factory)
            .add(AddressJsonAdapter.Factory)
            .add(
                PolymorphicJsonAdapterFactory.of(BaseSurveyQuestion::class.java, "type")
                    .withSubtype(TextQuestion::class.java, "text")
                    .withSubtype(RadioButtonQuestion::class.java, "radiogroup")
            )
            .add(KotlinJsonAdapterFactory())
            .build()

    }

    /**
     * OkHttp runs application interceptors in the order added: the header interceptor, then the
     * error interceptor, then logging. So the logger sees the request as changed by the first two
     * and the response before they handle it. Connects time out after 30 seconds, reads after 60.
     */
    fun createOkHttpClient(sessionInterceptor: BlinkHeaderInterceptor, errorInterceptor: ErrorResponseInterceptor, singleCookieJar: SingleCookieJar): OkHttpClient {
        return OkHttpClient.Builder()
            .cookieJar(singleCookieJar)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(sessionInterceptor)
            .addInterceptor(errorInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BASIC level logs only request lines and response codes, never bodies.
                level = HttpLoggingInterceptor.Level.BASIC
                // Keep session cookies out of the logs
                redactHeader("Cookie")
                redactHeader("Set-Cookie")
            })
            .build()
    }

    /**
     * The lenient converter tolerates looser JSON, and validateEagerly checks every service method
     * when create is called rather than on first call. Retrofit requires a base URL ending in a
     * slash, as this one does.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi, rxAdapterFactory: CallAdapter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://www.app.example/api/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(rxAdapterFactory)
            .client(okHttpClient)
            .validateEagerly(true)
            .build()
    }

    fun createCookieJar(blinkAuthCookieManager: SessionCookieManager): SingleCookieJar {
        return SingleCookieJar(blinkAuthCookieManager);
    }

    fun createRxAdapterFactory(eventBus: EventBus): CallAdapter.Factory {
        return RxCallAdapterFactory.create(eventBus)
    }
}
