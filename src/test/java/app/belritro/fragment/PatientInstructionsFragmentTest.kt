/*
 * Each test starts its own StandInApp, signs pat in and opens the discount experience's main
 * activity from the intent a plain host activity records. It then shows
 * PatientInstructionsFragment and clicks one of its buttons. The main looper is idled after each
 * step that posts work, so fragment transactions, navigation and started intents are in place
 * before they are read.
 */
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

    /** The discount experience's main screen of a signed-in pat, with the patient-help dialog open. */
    private fun openPatientHelp(app: StandInApp): Pair<MainEcommActivity, PatientInstructionsFragment> {
        // Blocks until the sign-in has finished.
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        // Polls up to 200 times, idling the main looper and sleeping 25 ms between tries (about 5
        // s). It stops once getPaymentSettings yields a number; runCatching turns a throwing call
        // into null, so the loop keeps waiting.
        var waits = 0
        while (runCatching { app.accounts.getPaymentSettings().belriTroNumber }.getOrNull() == null && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // MainEcommActivity.start needs an activity to start from; this bare host's shadow records
        // the intent instead of launching it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        // Built from the recorded intent, so the activity receives the LandingPage.Home extras
        // that start() put there.
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        PatientInstructionsFragment.show(activity.supportFragmentManager)
        // Idles the looper so the show transaction is committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the tag is missing or belongs to another fragment.
        return activity to activity.supportFragmentManager.findFragmentByTag("BelriTroFragment") as PatientInstructionsFragment
    }

    @Test
    fun theCallButtonDialsTheCardsPatientHelpNumber() {
        val app = StandInApp()
        val (activity, dialog) = openPatientHelp(app)
        dialog.requireView().findViewById<View>(R.id.callButton).performClick()

        // The click's dial intent is recorded on the activity's shadow, and nextStartedActivity
        // returns it.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:8005550100", dial.dataString)
        app.close()
    }

    /** Its main button leads to the pharmacy card's tab; its close button closes it. */
    @Test
    fun theMainButtonLeadsToThePharmacyCardAndTheCloseButtonClosesIt() {
        val app = StandInApp()
        val (activity, dialog) = openPatientHelp(app)
        dialog.requireView().findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the nav controller of the fragmentNav host; after the click it must sit on the
        // pharmacy fragment.
        assertEquals(R.id.ecommPharmacyFragment, androidx.navigation.Navigation.findNavController(activity, R.id.fragmentNav).currentDestination?.id)

        dialog.requireView().findViewById<View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null only once the close click has removed the dialog fragment from the manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("BelriTroFragment"))
        app.close()
    }
}
