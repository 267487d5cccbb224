package app.belritro.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.deeplink.LandingPage
import app.testing.StandInApp
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The patient-help dialog in the discount experience, injected by the root component: its call
 * button dials the patient help number of the signed-in user's card.
 */
@RunWith(RobolectricTestRunner::class)
class PatientInstructionsFragmentTest {

    @Test
    fun theCallButtonDialsTheCardsPatientHelpNumber() {
        val app = StandInApp()
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        var waits = 0
        while (runCatching { app.accounts.getPaymentSettings().belriTroNumber }.getOrNull() == null && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        PatientInstructionsFragment.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("BelriTroFragment") as PatientInstructionsFragment
        dialog.requireView().findViewById<View>(R.id.callButton).performClick()

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:8005550100", dial.dataString)
        app.close()
    }
}
