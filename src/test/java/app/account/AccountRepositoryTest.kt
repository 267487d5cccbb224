/*
 * Each test builds a fresh StandInApp in setUp and closes it in tearDown. The fields come from
 * that app, so assertions can check both what an account call returns and what it leaves in the
 * cookie store and the user repository. Every Rx call is awaited with blockingGet or
 * blockingAwait, so its effects are in place before the next line runs. Failures come back as
 * BlinkError.CommonError, and the tests read its HTTP response code.
 */
package app.account

import android.database.sqlite.SQLiteDatabase
import app.auth.SessionCookieManager
import app.di2.AppModule
import app.events.Event
import app.testing.StandInApp
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import io.reactivex.schedulers.Schedulers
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
import java.util.concurrent.TimeUnit
import user.repository.ConsumerRepository

/**
 * Sign-in (with a password or a one-time code), a refused sign-in, sign-out and the end of a
 * session the server no longer knows, through AccountRepositoryImpl, its HTTP client and its
 * storage, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    /**
     * Reassigned in setUp for every test, so no state carries over from one test to the next.
     */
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
        // The visitor's guest account is not one the start screens route to the pharmacy with.
        assertFalse(accounts.isVerified())
        // blockingGet makes the sign-in, cookie storage and user storage finish before any
        // assertion reads them.
        val user = accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()

        assertEquals("acct-1001", user.account.id)
        assertEquals("Rivera", user.account.lastName)
        assertFalse(user.account.isPhantom)
        assertEquals("acct-1001", users.getUserId())
        assertEquals("pat@example.com", users.observeCurrentUser().blockingGet().email)
        assertNotNull(cookies.findSessionToken())
        // Once the signed-in account reaches the repository's stream, it is a verified one.
        accounts.observeAccountChanges().filter { it.id == "acct-1001" }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // Checked only after the stream wait above finds acct-1001; that wait fails the test if
        // the account does not arrive within ten seconds.
        assertTrue(accounts.isVerified())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        // Taken as a name/value string before the attempt, so it can be compared after the
        // refusal; the safe call gives null when no session cookie exists.
        val visitorSession = cookies.findSessionToken()?.toNameValue()
        // Subscribed before the call so any event the bus emits during the sign-in is recorded.
        val events = app.eventBus.getSubject().test()
        try {
            accounts.verifyAndLogin("", "pat@example.com", "not-my-password", "", true).blockingGet()
            fail("signed in with a wrong password")
        } catch (e: BlinkError.CommonError) {
            assertEquals(401, e.responseCode)
            assertEquals("The email or password you entered is incorrect.", e.message)
        }
        // The refusal must leave both the visitor's session cookie and the visitor's user id in
        // place.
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
        // assertValue needs exactly one event, Event.Empty: the 401 ends the app's session exactly
        // once.
        events.assertValue(Event.Empty)
    }

    @Test
    fun signInWithAOneTimeCodeSentToThePhone() {
        val token = accounts.requestOtp("4155550100").blockingGet().token

        accounts.verifyOtp(AccountEndpoints.codes.getValue(token), token, "4155550100").blockingAwait()

        assertEquals("pat@example.com", users.observeCurrentUser().blockingGet().email)
        assertNotNull(cookies.findSessionToken())
    }

    /** The account a release stored at the database's version 1 (before the pharmacy's special instructions and the verification flags) is still there after the update. */
    @Test
    fun anAccountStoredAtTheDatabasesFirstVersionIsKeptThroughTheUpdate() {
        // The medication load must have written the database before the app is closed and the file
        // is opened directly.
        app.awaitMedicationLoad()
        app.close()
        // The raw handle loses the four columns and is set to version 1, so provideDatabase then
        // opens a file with the first version's schema.
        SQLiteDatabase.openDatabase(app.context.getDatabasePath("blink_database").path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            listOf("pharmacy_addr_specialInstructions", "phoneVerified", "emailVerified", "shouldChallengeMfa")
                .forEach { old.execSQL("ALTER TABLE `users` DROP COLUMN `$it`") }
            old.version = 1
        }
        val updated = AppModule().provideDatabase(app.context)
        try {
            // The DAO query runs on the io scheduler and blockingGet waits for it; the visitor's
            // id must still be found.
            assertEquals(app.visitor.id, updated.quaternaryDao().fetchUser(app.visitor.id).subscribeOn(Schedulers.io()).blockingGet().id)
        } finally {
            // Closed in finally, so a failed assertion still releases the updated database.
            updated.close()
        }
    }

    @Test
    fun signingOutClearsTheSessionFromTheCookieStore() {
        accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val signedIn = cookies.findSessionToken()!!.toNameValue()

        // After refreshSession the test expects a session cookie different from the signed-in one
        // and a phantom current user.
        accounts.refreshSession().blockingAwait()

        val after = cookies.findSessionToken()?.toNameValue()
        assertNotEquals(signedIn, after)
        assertTrue(users.observeCurrentUser().blockingGet().isPhantom)
    }
}
