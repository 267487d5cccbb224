/*
 * Builds OkHttp and Retrofit clients by hand around the app's interceptors, so each rule is
 * checked on a single request. The first test puts a capturing interceptor after
 * BlinkHeaderInterceptor and calls a local BlinkServer, so the recorded request already carries
 * the added parameters and headers. The second points Retrofit at a local port where no server is
 * expected and checks that the failure surfaces as the app's own error type.
 */
package app.network

import android.content.Context
import app.api.AccountApi
import app.auth.AuthSessionStore
import app.auth.SessionCookieManager
import app.events.EventBus
import app.network.config.BlinkHeaderInterceptor
import app.network.config.ErrorResponseInterceptor
import app.network.rx.RxCallAdapterFactory
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.squareup.moshi.Moshi
import cookie.Cookie
import java.security.MessageDigest
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.BlinkServer

/**
 * The rules every call of the main HTTP client rests on: the headers and parameters that
 * BlinkHeaderInterceptor adds, and what a caller sees when the server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun requestsCarryTheAppParametersTheSessionAndASignedTimestampButS3UploadsDoNot() {
        // The interceptor must copy the cookie and label set here into the Cookie header and the
        // c_uuid parameter.
        val session = AuthSessionStore(SessionCookieManager())
        session.session = Cookie("http://127.0.0.1", "session_token", "abc")
        session.label = "device-1"
        var sent: Request? = null
        // Interceptors run in the order added, so the second sees the request as the first changed
        // it; it stores the request in sent and proceeds unchanged.
        val client = OkHttpClient.Builder()
            .addInterceptor(BlinkHeaderInterceptor(context, session))
            .addInterceptor { chain -> sent = chain.request(); chain.proceed(chain.request()) }
            .build()
        val url = BlinkServer.start()

        // The response is closed at once; only the recorded request is examined.
        client.newCall(Request.Builder().url("$url/api/settings").build()).execute().close()
        val request = sent!!
        assertEquals("android", request.url.queryParameter("c_platform"))
        assertEquals("3003004", request.url.queryParameter("c_version"))
        assertEquals("device-1", request.url.queryParameter("c_uuid"))
        assertEquals("session_token=abc", request.header("Cookie"))
        val time = request.header("X-Blink-Timestamp")!!
        // The expected header is a SHA-256 of the constant string followed by characters 4 to 11
        // of the timestamp header, in lowercase hex, two digits per byte. Recomputing it ties the
        // header to the timestamp actually sent. A timestamp shorter than 12 characters throws
        // here.
        val digest = MessageDigest.getInstance("SHA-256").digest(("REPLACE_WITH_SIGNATURE_SECRET" + time.substring(4, 12)).toByteArray())
        assertEquals(digest.joinToString("") { "%02x".format(it) }, request.header("X-Blink-Destination"))

        // A URL containing s3.amazonaws.com must get none of the additions; sent now holds this
        // second request.
        client.newCall(Request.Builder().url("$url/s3.amazonaws.com/bucket").build()).execute().close()
        assertNull(sent!!.url.queryParameter("c_platform"))
        assertNull(sent!!.header("X-Blink-Timestamp"))
    }

    @Test
    fun anUnreachableServerGivesTheNetworkErrorMessage() {
        val client = OkHttpClient.Builder().addInterceptor(ErrorResponseInterceptor(context)).build()
        // No server is expected on this port, so the call fails on connecting, before any HTTP
        // response.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:9/api/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(RxCallAdapterFactory.create(EventBus()))
            .build().create(AccountApi::class.java)
        try {
            // blockingGet rethrows the error the call adapter emitted; reaching fail means a
            // response arrived.
            api.getSettings().blockingGet()
            fail("an unreachable server answered")
        } catch (e: BlinkError.CommonError) {
            assertEquals(context.getString(R.string.error_network), e.message)
            // The connection failure is reported as 503 even though no HTTP status was received.
            assertEquals(503, e.responseCode)
        }
    }
}
