package app.account

import analytics.AccountEvents
import analytics.AnalyticsTracker
import android.content.Context
import androidx.room.Room
import app.api.AccountApi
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
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.network.adapters.BigDecimalAdapter
import com.lanrono.blinkandroid.persistence.database.BlinkDatabase
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.AccountEndpoints
import server.BlinkServer
import user.repository.ConsumerRepositoryImpl

/**
 * Sign-in, a refused sign-in and sign-out through AccountRepositoryImpl, its HTTP client and its
 * storage, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private lateinit var database: BlinkDatabase
    private lateinit var cookies: SessionCookieManager
    private lateinit var users: ConsumerRepositoryImpl
    private lateinit var accounts: AccountRepositoryImpl

    @Before
    fun setUp() {
        BlinkServer.start()
        BlinkServer.reset()
        val context: Context = RuntimeEnvironment.getApplication()
        cookies = SessionCookieManager()
        val session = AuthSessionStore(cookies)
        val client = OkHttpClient.Builder()
            .cookieJar(SingleCookieJar(cookies))
            .addInterceptor(BlinkHeaderInterceptor(context, session))
            .addInterceptor(ErrorResponseInterceptor(context))
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://www.app.example/api/"))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(BigDecimalAdapter()).build()))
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
            retrofit.create(AccountApi::class.java), users, session,
            UserResponseMapper(dates, NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter())),
            UserAccountMapper(dates), AddressMapper(), CheckoutDataStore(), SelectionInvalidator(),
            MedicalConditionMapper(), AllergyMapper(), WalletBalanceMapper(), tracker, AccountEvents(tracker)
        )
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun signInStoresTheAccountAndKeepsTheSessionCookie() {
        val user = accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()

        assertEquals("acct-1001", user.account.id)
        assertEquals("Rivera", user.account.lastName)
        assertFalse(user.account.isPhantom)
        assertEquals("acct-1001", users.getUserId())
        assertEquals("pat@example.com", users.observeCurrentUser().blockingGet().email)
        assertNotNull(cookies.findSessionToken())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        try {
            accounts.verifyAndLogin("", "pat@example.com", "not-my-password", "", true).blockingGet()
            fail("signed in with a wrong password")
        } catch (e: BlinkError.CommonError) {
            assertEquals(401, e.responseCode)
            assertEquals("The email or password you entered is incorrect.", e.message)
        }
        assertNull(cookies.findSessionToken())
        assertNull(users.getUserId())
    }

    @Test
    fun anAccountThatNeedsASecondFactorIsAskedForOne() {
        try {
            accounts.verifyAndLogin("", "sam@example.com", "Refill-77", "", true).blockingGet()
            fail("signed in without the second factor")
        } catch (e: BlinkError.MfaChallengeError) {
            assertEquals(mapOf("sms" to "•••0199"), e.availableMethods)
        }
        val transaction = accounts.sendVerificationCode("sms", "", "2125550199").blockingGet()
        val user = accounts.verifyAndLogin(AccountEndpoints.codes.getValue(transaction), "sam@example.com", "Refill-77", transaction, true)
            .blockingGet()
        assertEquals("acct-1002", user.account.id)
    }

    @Test
    fun signingOutClearsTheSessionFromTheCookieStore() {
        accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val signedIn = cookies.findSessionToken()!!.toNameValue()

        accounts.refreshSession().blockingAwait()

        val after = cookies.findSessionToken()?.toNameValue()
        assertNotEquals(signedIn, after)
        assertTrue(users.observeCurrentUser().blockingGet().isPhantom)
    }
}
