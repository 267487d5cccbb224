package app.testing

import analytics.AccountEvents
import analytics.AnalyticsTracker
import android.content.Context
import androidx.room.Room
import app.account.AccountRepositoryImpl
import app.auth.AuthSessionStore
import app.auth.SessionCookieManager
import app.auth.SingleCookieJar
import app.converters.LocalDateTimeConverter
import app.events.EventBus
import app.network.config.BlinkHeaderInterceptor
import app.network.config.ErrorResponseInterceptor
import app.network.config.ServerUrl
import app.network.rx.RxCallAdapterFactory
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.convert.PharmacyLogoConverter
import app.pharmacy.convert.V2NetworkAddressConverter
import app.prefs.PreferenceStore
import app.user.mapping.AddressMapper
import app.user.mapping.AllergyMapper
import app.user.mapping.CheckoutDataStore
import app.user.mapping.MedicalConditionMapper
import app.user.mapping.SelectionInvalidator
import app.user.mapping.UserAccountMapper
import app.user.mapping.UserResponseMapper
import app.user.mapping.WalletBalanceMapper
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.network.adapters.BigDecimalAdapter
import com.lanrono.blinkandroid.persistence.database.BlinkDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.BlinkServer
import user.repository.ConsumerRepositoryImpl

/**
 * The app's data layer joined as app.di.NetworkModule and app.di2.AppModule join it (one cookie
 * store behind the session store and the HTTP client, the header and error interceptors, the Rx
 * error mapping, Room and the preferences), pointed at a freshly reset stand-in server.
 */
internal class StandInApp {
    val context: Context = RuntimeEnvironment.getApplication()
    val cookies = SessionCookieManager()
    val session = AuthSessionStore(cookies)
    val retrofit: Retrofit
    val database: BlinkDatabase
    val users: ConsumerRepositoryImpl
    val accounts: AccountRepositoryImpl

    init {
        // The application's own start (BlinkApplication.onCreate) opens a first-launch phantom
        // session in the background, in the same preferences that this graph uses: when it could
        // reach the stand-in, let it land, then start this graph from an empty store as before.
        if (System.getProperty(ServerUrl.PROPERTY) != null) {
            (context as? BlinkApplication)?.accountRepo?.observeAccountChanges()?.take(1)
                ?.timeout(10, TimeUnit.SECONDS)?.onErrorResumeNext(Observable.empty())?.blockingSubscribe()
            context.getSharedPreferences("blink_shared_preferences", Context.MODE_PRIVATE).edit().clear().commit()
        }
        BlinkServer.start()
        BlinkServer.reset()
        val client = OkHttpClient.Builder()
            .cookieJar(SingleCookieJar(cookies))
            .addInterceptor(BlinkHeaderInterceptor(context, session))
            .addInterceptor(ErrorResponseInterceptor(context))
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://www.app.example/api/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(BigDecimalAdapter()).add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxCallAdapterFactory.create(EventBus()))
            .build()
        database = Room.inMemoryDatabaseBuilder(context, BlinkDatabase::class.java).build()
        users = ConsumerRepositoryImpl(
            database,
            PreferenceStore(context.getSharedPreferences("blink_shared_preferences", Context.MODE_PRIVATE))
        )
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val dates = LocalDateTimeConverter()
        accounts = AccountRepositoryImpl(
            retrofit.create(app.api.AccountApi::class.java), users, session,
            UserResponseMapper(dates, NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter())),
            UserAccountMapper(dates), AddressMapper(), CheckoutDataStore(), SelectionInvalidator(),
            MedicalConditionMapper(), AllergyMapper(), WalletBalanceMapper(), tracker, AccountEvents(tracker)
        )
    }

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    fun close() = database.close()
}
