package app.account

import app.auth.SessionCookieManager
import app.events.Event
import app.testing.StandInApp
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AccountEndpoints
import server.BlinkServer
import user.repository.ConsumerRepository

/**
 * Sign-in (with a password or a one-time code), a refused sign-in, sign-out and the end of a
 * session the server no longer knows, through AccountRepositoryImpl, its HTTP client and its
 * storage, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    private lateinit var app: StandInApp
    private lateinit var cookies: SessionCookieManager
    private lateinit var users: ConsumerRepository
    private lateinit var accounts: AccountService

    @Before
    fun setUp() {
        app = StandInApp()
        cookies = app.cookies
        users = app.users
        accounts = app.accounts
    }

    @After
    fun tearDown() {
        app.close()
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
        val visitorSession = cookies.findSessionToken()?.toNameValue()
        val events = app.eventBus.getSubject().test()
        try {
            accounts.verifyAndLogin("", "pat@example.com", "not-my-password", "", true).blockingGet()
            fail("signed in with a wrong password")
        } catch (e: BlinkError.CommonError) {
            assertEquals(401, e.responseCode)
            assertEquals("The email or password you entered is incorrect.", e.message)
        }
        assertEquals(visitorSession, cookies.findSessionToken()?.toNameValue())
        assertEquals(app.visitor.id, users.getUserId())
        // A refused sign-in is not the end of the session.
        events.assertNoValues()
    }

    @Test
    fun aSessionTheServerNoLongerKnowsEndsTheAppsSession() {
        val events = app.eventBus.getSubject().test()
        BlinkServer.reset()
        try {
            accounts.logout().blockingAwait()
            fail("the user came back without a session")
        } catch (e: BlinkError.CommonError) {
            assertEquals(401, e.responseCode)
        }
        events.assertValue(Event.Empty)
    }

    @Test
    fun signInWithAOneTimeCodeSentToThePhone() {
        val token = accounts.requestOtp("4155550100").blockingGet().token

        accounts.verifyOtp(AccountEndpoints.codes.getValue(token), token, "4155550100").blockingAwait()

        assertEquals("pat@example.com", users.observeCurrentUser().blockingGet().email)
        assertNotNull(cookies.findSessionToken())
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
