package com.lanrono.blinkandroid

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ReverieStartBinding
import app.deeplink.LandingPage
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.shownAlertOn
import app.testing.signInOnTheLoginPage
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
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
import org.robolectric.shadows.ShadowDialog
import server.AccountEndpoints
import server.BlinkServer
import server.State

/**
 * The program's start: the manifest's launcher activity, run under BlinkApplication and its root
 * component, with the update gate (UpdateChecker) reading the stand-in server's settings.
 */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }

    /** The start layout's root, which shows once the update gate lets the app through. */
    private fun screen(activity: StartActivity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun startWithForcedUpgradeAt(threshold: String): StartActivity {
        BlinkServer.reset()
        State.settings = State.settings + ("android" to mapOf(
            "brx_force_upgrade_at" to threshold,
            "brx_force_upgrade_text" to "Please update the app.",
        ))
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        assertEquals(StartActivity::class.java.name, name)
        val activity = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        // The settings come from the stand-in on another thread: let the answer land. The question is taken from
        // this screen: an earlier test's screen, still open, may be answered late with these settings and ask it too.
        idleUntil { screen(activity).visibility == View.VISIBLE || shownAlertOn(activity) != null }
        return activity
    }

    @Test
    fun appStartsToTheStartScreenWhenItsVersionIsAboveTheThreshold() {
        val activity = startWithForcedUpgradeAt("3003003")
        assertEquals(View.VISIBLE, screen(activity).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.firstButton).visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun updateGateForcesAnUpgradeWhenTheVersionIsAtOrBelowTheThreshold() {
        val activity = startWithForcedUpgradeAt("3003004")
        val dialog = shownAlertOn(activity)!!
        assertEquals("Please update the app.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.INVISIBLE, screen(activity).visibility)
    }

    @Test
    fun pharmacyLinkOpensThePharmacyStartScreen() {
        val start = startWithForcedUpgradeAt("3003003")
        start.findViewById<View>(R.id.secondText).performClick()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(ReverieStartActivity::class.java.name, next.component!!.className)
        assertTrue(start.isFinishing)
        val pharmacy = Robolectric.buildActivity(ReverieStartActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = pharmacy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val screen = DataBindingUtil.getBinding<ViewDataBinding>(root) as ReverieStartBinding
        // Its sign-in form shows hinted fields and a worded button, and its help link is there to be seen and tapped.
        assertTrue(listOf(screen.emailField.hint, screen.phoneField.hint, screen.continueButton.text).none { it.isNullOrEmpty() })
        assertTrue(screen.titleText.isShown && screen.titleText.width > 0 && screen.titleText.height > 0)
        while (shadowOf(pharmacy).nextStartedActivity != null) Unit
        screen.titleText.performClick()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(pharmacy).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAccountButtonsOpenTheCreateAccountAndSignInPages() {
        val start = startWithForcedUpgradeAt("3003003")
        for ((button, page) in listOf(R.id.firstButton to "create_account", R.id.secondButton to "login")) {
            start.findViewById<View>(button).performClick()
            val next = shadowOf(start).nextStartedActivity
            assertEquals(AuthenticationActivity::class.java.name, next.component!!.className)
            assertEquals(page, next.getStringExtra("destination_key"))
        }
    }

    /**
     * "Sign in" opens the authentication screen for a result: left with back it leaves the start screen as it is;
     * Pat signed in there, it opens the discount experience's home with her account.
     */
    @Test
    fun signingInFromTheStartScreenOpensTheDiscountExperiencesHome() {
        val start = startWithForcedUpgradeAt("3003003")
        val standIn = StandInApp().apply { awaitMedicationLoad() }
        start.findViewById<View>(R.id.secondButton).performClick()
        val signIn = shadowOf(start).nextStartedActivityForResult
        shadowOf(start).clearNextStartedActivities()
        shadowOf(start).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(start).nextStartedActivity)
        assertFalse(start.isFinishing)

        val auth = signInOnTheLoginPage(signIn.intent, "pat@example.com", "Blink-2024")
        shadowOf(start).receiveResult(signIn.intent, shadowOf(auth).resultCode, null)

        val home = shadowOf(start).nextStartedActivity
        assertEquals(MainEcommActivity::class.java.name, home?.component?.className)
        assertEquals(LandingPage.Home, home.getParcelableExtra<LandingPage>("landing_page"))
        assertTrue(start.isFinishing)
        idleUntil { standIn.users.getUserId() == "acct-1001" }
        assertEquals("acct-1001", standIn.users.getUserId())
    }

    /** The launcher on a build the settings ask to update (brx_warn_upgrade_at), and the question it shows. */
    private fun softUpdateAsked(): Pair<StartActivity, AlertDialog> {
        BlinkServer.reset()
        State.settings = State.settings + ("android" to mapOf(
            "brx_warn_upgrade_at" to "3003004",
            "brx_warn_upgrade_text" to "A new version is ready.",
        ))
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idleUntil { shownAlertOn(activity) != null }
        return activity to shownAlertOn(activity)!!
    }

    /** A soft update (brx_warn_upgrade_at) asks first; its "no" lets the app through to the start screen. */
    @Test
    fun aSoftUpdateAsksAndItsNoGoesOnToTheStartScreen() {
        val (activity, asked) = softUpdateAsked()
        assertEquals("A new version is ready.", asked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.INVISIBLE, screen(activity).visibility)

        asked.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idleUntil { screen(activity).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen(activity).visibility)
    }

    /** A forced update's one button opens the app's store page. */
    @Test
    fun aForcedUpdatesButtonOpensTheAppsStorePage() {
        val activity = startWithForcedUpgradeAt("3003004")
        shownAlertOn(activity)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store?.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid", store?.dataString)
    }

    /** A soft update's "don't remind me" goes on to the start screen, and the next launch no longer asks. */
    @Test
    fun aSoftUpdatesDontRemindMeGoesOnAndTheNextLaunchDoesntAsk() {
        val (activity, asked) = softUpdateAsked()
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { screen(activity).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen(activity).visibility)

        ShadowDialog.reset()
        val again = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        idleUntil { screen(again).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen(again).visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** With the settings server down (a 503; the settings it holds would force an update), the update check fails and the launcher goes on to its start screen. */
    @Test
    fun aDownSettingsServerLetsTheLauncherOnToItsStartScreen() {
        AccountEndpoints.settingsDown = true
        try {
            val activity = startWithForcedUpgradeAt("3003004")
            idleUntil { screen(activity).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, screen(activity).visibility)
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            AccountEndpoints.settingsDown = false
            BlinkServer.reset()
        }
    }
}
