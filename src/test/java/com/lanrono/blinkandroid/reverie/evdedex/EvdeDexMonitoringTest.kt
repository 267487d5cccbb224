package com.lanrono.blinkandroid.reverie.evdedex

import android.app.Activity
import android.os.Looper
import core.AppContainer
import monitoring.MonitoringSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.store.SharedPreferencesManager
import server.BlinkServer
import java.time.Duration

/** The chat SDK's monitoring module, started with the params of the visitor's chat (the onboarding's). */
@RunWith(RobolectricTestRunner::class)
class EvdeDexMonitoringTest {
    private val controller = EvdeDexController()
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun theVisitorsChatStartsTheMonitoringOfItsAppInstallAndTheLogoutEndsIt() {
        controller.startUnauthFlow(host)
        assertTrue(MonitoringSdk.isInitialized)
        val preferences = SharedPreferencesManager.getInstance()
        assertEquals("YOUR_APP_INSTALL_ID", preferences.getString(APP_INSTALL_ID, BRAND, null))
        // the start-up done, so that none of its tasks is left for the next test's
        val session = AppContainer.getInstance().appSession
        idleUntil { session.connectionController.isSocketReady(session.brandId) }

        controller.reset(host)
        idleUntil { true }
        assertFalse(MonitoringSdk.isInitialized)
        assertNull(preferences.getString(APP_INSTALL_ID, BRAND, null))
    }

    companion object {
        private const val APP_INSTALL_ID = "appInstallIdKey"
        private const val BRAND = "YOUR_BRAND_ID"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }
}
