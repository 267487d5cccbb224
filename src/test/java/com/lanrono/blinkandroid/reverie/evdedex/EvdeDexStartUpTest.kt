/*
 * Checks the chat SDK's start-up as EvdeDexController runs it. It is given an unsigned JWT naming
 * the patient and must report the SDK's configuration once the stored report time is over a month
 * old, then sign the consumer in and keep them until reset signs them out. Both tests share one
 * controller and one Robolectric host activity, and tearDown resets the controller after each
 * test. BlinkServer is started once before any test runs.
 */
package com.lanrono.blinkandroid.reverie.evdedex

import android.app.Activity
import app.testing.idleForUntil as idleUntil
import com.evdedex.infra.Infra
import com.evdedex.infra.h_2
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import core.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.store.ConsumerManager
import prefs.store.SharedPreferencesManager
import server.BlinkServer
import java.time.Duration

/** The chat SDK's start-up tasks, as the support screen starts the chat. */
@RunWith(RobolectricTestRunner::class)
class EvdeDexStartUpTest {
    private val controller = EvdeDexController()
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        controller.reset(host)
        idleUntil { true }
    }

    @Test
    fun theStartUpReportsTheSdksConfigurationOnceAMonthIsOver() {
        // the SDK's preferences, where the last report's date stands: a month and a day ago
        Infra.instance.init(RuntimeEnvironment.getApplication())
        val preferences = SharedPreferencesManager.getInstance()
        val started = System.currentTimeMillis()
        // Storing a time 31 days before the test started makes the last report over a month old,
        // so a new report is due; the wait below passes only once the stored time reaches
        // `started`.
        preferences.putLong(REPORTED_AT, LEVEL, started - Duration.ofDays(31).toMillis())

        var initialized = false
        // A PlainJWT has no signature, and its subject is what the second test expects as the
        // consumer id.
        val jwt = PlainJWT(JWTClaimsSet.Builder().subject("patient-31").build()).serialize()
        controller.initializeEvdeDex(host, jwt) { success ->
            initialized = success
            controller.showConversation(host)
        }
        // The flag is set inside the callback, so this passes only if the callback ran with
        // success before initializeEvdeDex returned.
        assertTrue(initialized)
        assertEquals("bg.ConversationActivity", shadowOf(host).nextStartedActivity.component!!.className)

        // The -1 default keeps the wait going while the key is absent.
        idleUntil { preferences.getLong(REPORTED_AT, LEVEL, -1) >= started }
        // the start-up done, so that none of its tasks is left for the next test's
        val session = AppContainer.getInstance().appSession
        idleUntil { session.connectionController.isSocketReady(session.brandId) }
    }

    @Test
    fun theIdentityProvidersStepSignsTheConsumerInAndKeepsThemForTheNextStart() {
        val jwt = PlainJWT(JWTClaimsSet.Builder().subject("patient-32").build()).serialize()
        controller.initializeEvdeDex(host, jwt) { controller.showConversation(host) }
        val session = AppContainer.getInstance().appSession
        idleUntil { session.connectionController.isSocketReady(session.brandId) }

        val consumers = h_2.instance.h()
        assertTrue(consumers.isAuthenticated())
        assertEquals("patient-32", consumers.getConsumer()!!.consumerId)
        // the socket opened with the consumer's token, and the consumer is stored for the brand
        assertEquals(jwt, session.accountsController.getToken(session.brandId))
        assertEquals("patient-32", ConsumerManager(host, session.brandId).getConsumer()!!.consumerId)

        // the SDK's logout signs them out and forgets them
        controller.reset(host)
        idleUntil { true }
        assertFalse(consumers.isAuthenticated())
        assertNull(ConsumerManager(host, session.brandId).getConsumer())
    }

    companion object {
        /**
         * Both tests read and write the last report time under this key and preference level.
         */
        private const val REPORTED_AT = "configuration_data_publish_date_preference_key"
        private const val LEVEL = "appLevelPreferences"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }
}
