package com.lanrono.blinkandroid

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.ForgotPasswordDialogBinding
import app.databinding.LoginFragmentBinding
import app.databinding.MfaConfirmationBinding
import app.databinding.ReverieStartBinding
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import org.junit.Assert.assertEquals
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
import server.StartEndpoints
import server.State
import app.testing.StandInApp
import app.testing.installBrowser
import app.testing.passTheTextedCode
import app.testing.idleUntil as waitFor
import app.testing.verifyTextedCode

/**
 * The pharmacy start screen (ReverieStartActivity): its own sign-in form, the code step a
 * challenged account goes through in the authentication screens, and the update gate.
 */
@RunWith(RobolectricTestRunner::class)
class ReverieStartActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }

    private fun start(): Pair<ReverieStartActivity, ReverieStartBinding> {
        val start = Robolectric.buildActivity(ReverieStartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = start.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        return start to DataBindingUtil.getBinding<ReverieStartBinding>(root)!!
    }

    /** The start screen with [email] and [password] typed into its sign-in form (its remember-this-device box, shown ticked, unticked where asked), submitted. */
    private fun submitSignIn(email: String, password: String, untickRememberDevice: Boolean = false): ReverieStartActivity {
        val (start, screen) = start()
        if (untickRememberDevice) {
            assertTrue(screen.termsCheckBox.isChecked)
            screen.termsCheckBox.performClick()
        }
        screen.emailField.setText(email)
        screen.phoneField.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.continueButton.isEnabled)
        screen.continueButton.performClick()
        return start
    }

    @Test
    fun aChallengedAccountSignsInOnTheStartScreenWithTheTextedCodeAndLandsOnThePharmacy() {
        BlinkServer.reset()
        // The app's start has loaded the visitor's account, as it has by the time a user has typed.
        StandInApp()
        val start = submitSignIn("sam@example.com", "Refill-77")

        // The server asks for a code; only a phone is on file, so its code screen opens.
        var next: Intent? = null
        waitFor { shadowOf(start).nextStartedActivity?.also { next = it } != null }
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
        assertEquals("mfa_confirmation_phone", next!!.getStringExtra("destination_key"))
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, next).setup().get()
        val nav = Navigation.findNavController(auth, R.id.createAccountNavHost)
        waitFor { nav.currentDestination?.id == R.id.mfaConfirmationFragment }
        assertEquals(R.id.mfaConfirmationFragment, nav.currentDestination?.id)
        // It names the (masked) phone the server texted the code to.
        val codePage = DataBindingUtil.getBinding<MfaConfirmationBinding>(auth.supportFragmentManager
            .findFragmentById(R.id.createAccountNavHost)!!.childFragmentManager.fragments.first().requireView())!!
        val sentTo = auth.getString(R.string.mfa_confirmation_header_sms, "\u2022\u2022\u20220199")
        waitFor { codePage.helpText.text.toString() == sentTo }
        assertEquals(sentTo, codePage.helpText.text.toString())

        // The code texted as the screen opens signs the account in.
        verifyTextedCode(auth)
        waitFor { auth.isFinishing }
        assertTrue(auth.isFinishing)
        assertEquals(773000, shadowOf(auth).resultCode)

        // Back on the start, the signed-in account goes on to the pharmacy's main screen.
        shadowOf(start).receiveResult(next, shadowOf(auth).resultCode, null)
        waitFor { shadowOf(start).nextStartedActivity?.also { next = it } != null && next!!.component?.className == MainReverieActivity::class.java.name }
        assertEquals(MainReverieActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theSignInFormsForgotPasswordLinkMailsAResetLinkToTheEmailTyped() {
        BlinkServer.reset()
        val (start, screen) = start()
        // The start's sign-in link opens the sign-in form, whose forgot-password link opens its page.
        screen.emailLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = start.supportFragmentManager.findFragmentByTag("LoginDialog")!!
        // The binding's "signUpText" carries the forgot-password click.
        DataBindingUtil.getBinding<LoginFragmentBinding>(login.requireView())!!.signUpText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forgot = login.childFragmentManager.findFragmentByTag("ForgotPasswordFragment") as DialogFragment
        val page = DataBindingUtil.getBinding<ForgotPasswordDialogBinding>(forgot.requireView())!!
        val mailed = AccountEndpoints.resetTokens.size
        page.emailField.setText("pat@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.submitButton.isEnabled)
        page.submitButton.performClick()

        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(start.getString(R.string.forgot_password_success), told.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(mailed + 1, AccountEndpoints.resetTokens.size)
        assertEquals("pat@example.com", AccountEndpoints.resetTokens.values.last()["email"])
        // Told, the page closes.
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(forgot.isRemoving || forgot.dialog == null || !forgot.dialog!!.isShowing)
    }

    /**
     * A signed-in patient on a build the settings ask to update (brx_warn_upgrade_at): the start asks
     * first; "don't remind me" goes on to the pharmacy and the next start no longer asks.
     */
    @Test
    fun aSoftUpdateAsksOnceAndDontRemindMeGoesOnToThePharmacy() {
        softUpdateAnswered(AlertDialog.BUTTON_POSITIVE) { again ->
            // Started again, the start goes straight on without asking.
            var next: Intent? = null
            waitFor { shadowOf(again).nextStartedActivity?.also { next = it } != null }
            assertEquals(MainReverieActivity::class.java.name, next?.component?.className)
            assertEquals(null, ShadowDialog.getLatestDialog())
        }
    }

    /**
     * Pat on a build the settings ask to update (brx_warn_upgrade_at): the start's question answered
     * with [button] goes on to the pharmacy; [again] is given the start opened once more.
     */
    private fun softUpdateAnswered(button: Int, again: (ReverieStartActivity) -> Unit) {
        val app = StandInApp()
        try {
            val (start, asked) = updateAsked(app, "warn", "A new version is ready.")
            asked.getButton(button).performClick()
            assertEquals(MainReverieActivity::class.java.name, awaitStarted(start, MainReverieActivity::class.java)?.component?.className)
            ShadowDialog.reset()
            again(start().first)
        } finally {
            app.close()
        }
    }

    /**
     * An account whose password has expired is told so on the start screen; the message's button
     * opens the sign-in form with the email already typed, where the forgot-password link is.
     */
    @Test
    fun anExpiredPasswordIsToldAndItsButtonOpensTheSignInFormWithTheEmail() {
        BlinkServer.reset()
        State.accountByEmail("pat@example.com")!!["password_expired"] = true
        val start = submitSignIn("pat@example.com", "Blink-2024")

        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your password has expired. Please reset it.", told.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = start.supportFragmentManager.findFragmentByTag("LoginDialog")!!
        assertEquals("pat@example.com", DataBindingUtil.getBinding<LoginFragmentBinding>(login.requireView())!!.usernameInput.text.toString())
        assertEquals(null, shadowOf(start).nextStartedActivity)
    }

    /** A browser's VIEW intent for [link], resolved through the package manager as Android does, and started. */
    private fun openLink(link: String): ReverieStartActivity {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)?.activityInfo
        assertEquals(ReverieStartActivity::class.java.name, handler?.name)
        view.setClassName(handler!!.packageName, handler.name)
        val start = Robolectric.buildActivity(ReverieStartActivity::class.java, view).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return start
    }

    /** The next activity [start] opens of the kind [screen], waited for. */
    private fun awaitStarted(start: ReverieStartActivity, screen: Class<*>): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(start).nextStartedActivity?.also { next = it }?.component?.className == screen.name }
        return next
    }

    /**
     * The pharmacy's onboarding verification link for a patient who is not signed in here: the
     * start asks the link's server for the patient's account and opens the onboarding in its link
     * mode for that account, on its lookup page.
     */
    @Test
    fun anOnboardingVerificationLinkOpensTheOnboardingForItsPatientOnTheLookupPage() {
        BlinkServer.reset()
        StartEndpoints.verifyLinks["vl-2002"] = "acct-1002"
        // The app's start has loaded the visitor's account: a link resolved before it (the resolver
        // asks for the current profile) ends in no destination, which a warm JVM's run could hit.
        StandInApp()
        val start = openLink("https://pharmacy.example/order-service/onboarding/verify/vl-2002")

        val next = awaitStarted(start, OnboardingActivity::class.java)
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
        assertEquals("acct-1002", next!!.getStringExtra("account_id"))
        assertEquals(false, next.getBooleanExtra("flow_key", true))
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        val nav = Navigation.findNavController(onboarding, R.id.onboardingNavHost)
        waitFor { nav.currentDestination?.id == R.id.rxLookupFragment }
        assertEquals(R.id.rxLookupFragment, nav.currentDestination?.id)
    }

    /** A link to the pharmacy's site with no page of its own falls back to a signed-in patient's main screen. */
    @Test
    fun aSiteLinkWithNoPageOpensASignedInPatientsMainScreen() {
        BlinkServer.reset()
        assertTrue(opensPatsMainScreen("https://rxapp.example/").isFinishing)
    }

    /** A site's short link (/r/) opens where it redirects: a signed-in patient's My Meds link, the main screen. */
    @Test
    fun aShortLinkToMyMedsOpensASignedInPatientsMainScreen() {
        BlinkServer.reset()
        StartEndpoints.shortLinks["mm-1001"] = "https://rxapp.example/my_meds"
        opensPatsMainScreen("https://rxapp.example/r/mm-1001")
    }

    /** A short link whose redirect names only a path opens that page of the site: the contact page, a signed-in patient's Support tab. */
    @Test
    fun aShortLinkRedirectingToAPathOpensThatPageOfTheSite() {
        BlinkServer.reset()
        StartEndpoints.shortLinks["ct-1001"] = "/contact"
        opensPatsMainScreen("https://rxapp.example/r/ct-1001") { main ->
            assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
        }
    }

    /** A signed-in patient's own verification link skips the onboarding: the start opens her main screen, with the splash listing her medications. */
    @Test
    fun aPatientsOwnVerificationLinkOpensHerMainScreenWithItsSplash() {
        BlinkServer.reset()
        StartEndpoints.verifyLinks["vl-1001"] = "acct-1001"
        opensPatsMainScreen("https://staging.pharmacy.example/order-service/onboarding/verify/vl-1001") { main ->
            var splash: android.view.View? = null
            waitFor { splash = main.supportFragmentManager.findFragmentByTag("ReverieSplashFragment")?.view
                splash?.findViewById<ViewGroup>(R.id.medicationsContainer)?.childCount == 2 }
            val texts = app.testing.views(splash!!).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
            assertTrue(texts.containsAll(listOf("Atorvastatin", "Lisinopril")))
            // Its Continue closes it onto her medications.
            splash!!.findViewById<android.widget.Button>(R.id.primaryButton).apply { assertEquals("Continue", text.toString()) }.performClick()
            waitFor { main.supportFragmentManager.findFragmentByTag("ReverieSplashFragment") == null }
            assertEquals(null, main.supportFragmentManager.findFragmentByTag("ReverieSplashFragment"))
        }
    }

    /** The site's contact link opens a signed-in patient's main screen on its Support tab. */
    @Test
    fun theSitesContactLinkOpensASignedInPatientsSupportTab() {
        BlinkServer.reset()
        opensPatsMainScreen("https://rxapp.example/contact") { main ->
            assertEquals(R.id.supportButton, Navigation.findNavController(main, R.id.fragmentNav).currentDestination?.id)
        }
    }

    /** The splash whose prescriptions fail to load says so; its Close closes the splash onto her main screen. */
    @Test
    fun aSplashThatFailsToLoadClosesOnClose() = failedSplash { main, told ->
        told.findViewById<android.widget.Button>(android.R.id.button2)
            .apply { assertEquals(main.getString(R.string.reverie_splash_error_close), text.toString()) }.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("ReverieSplashFragment") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("ReverieSplashFragment"))
    }

    /** The splash whose prescriptions fail to load once: its Retry loads them, and the splash lists her medications. */
    @Test
    fun aSplashThatFailsToLoadListsTheMedicationsOnRetry() = failedSplash { main, told ->
        told.findViewById<android.widget.Button>(android.R.id.button1)
            .apply { assertEquals(main.getString(R.string.reverie_splash_error_retry), text.toString()) }.performClick()
        val splash = main.supportFragmentManager.findFragmentByTag("ReverieSplashFragment")!!.requireView()
        waitFor { splash.findViewById<ViewGroup>(R.id.medicationsContainer).childCount == 2 }
        assertTrue(app.testing.views(splash).filterIsInstance<android.widget.TextView>().map { it.text.toString() }.containsAll(listOf("Atorvastatin", "Lisinopril")))
    }

    /** Pat's own verification link opened while her prescriptions fail to load once: [then] is given her main screen and the splash's error, once shown. */
    private fun failedSplash(then: (MainReverieActivity, android.app.Dialog) -> Unit) {
        BlinkServer.reset()
        StartEndpoints.verifyLinks["vl-1001"] = "acct-1001"
        server.ReverieEndpoints.prescriptionV2Failures = 1
        try {
            opensPatsMainScreen("https://staging.pharmacy.example/order-service/onboarding/verify/vl-1001") { main ->
                var told: android.app.Dialog? = null
                waitFor { told = (main.supportFragmentManager.findFragmentByTag("confirmationDialog") as DialogFragment?)?.dialog; told?.isShowing == true }
                then(main, told!!)
            }
        } finally {
            server.ReverieEndpoints.prescriptionV2Failures = 0
        }
    }

    /** [link] opened with Pat signed in: the start opens her main screen, which [then] is given once made. */
    private fun opensPatsMainScreen(link: String, then: ((MainReverieActivity) -> Unit)? = null): ReverieStartActivity {
        val app = StandInApp()
        try {
            app.signInPat()
            val start = openLink(link)
            val next = awaitStarted(start, MainReverieActivity::class.java)
            assertEquals(MainReverieActivity::class.java.name, next?.component?.className)
            // The main screen closes after [then], so that its My Meds load, refused once she is signed out,
            // can't tell its failure in the next test's screen.
            then?.let { Robolectric.buildActivity(MainReverieActivity::class.java, next).setup().apply { it(get()) }.pause().stop().destroy() }
            return start
        } finally {
            app.close()
        }
    }

    /** A wrong password typed on the start screen's form: the server's refusal is told, and nothing opens. */
    @Test
    fun aWrongPasswordIsToldWithTheServersMessage() {
        BlinkServer.reset()
        StandInApp()
        signInTold("not-her-password", "The email or password you entered is incorrect.")
    }

    /** Pat's email and [password] submitted on the start screen's form: it tells [message], and nothing opens. */
    private fun signInTold(password: String, message: String) {
        val start = submitSignIn("pat@example.com", password)
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(message, told.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, shadowOf(start).nextStartedActivity)
    }

    /**
     * A signed-in patient on a build the settings force to update (brx_force_upgrade_at): the start
     * asks, can't be dismissed, doesn't go on to the pharmacy, and its button opens the app's store page.
     */
    @Test
    fun aForcedUpdateAsksWithoutAWayOnToThePharmacy() {
        val app = StandInApp()
        try {
            val (start, asked) = updateAsked(app, "force", "This version is no longer supported.")
            assertEquals(start.getString(R.string.play_store), asked.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
            assertEquals(false, shadowOf(asked).isCancelable)

            // Its one button opens the app's store page in the device's browser.
            installBrowser()
            asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val store = shadowOf(start).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store?.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid.bpp", store?.dataString)
        } finally {
            app.close()
        }
    }

    /**
     * Pat signed in on a build the settings' brx_[kind]_upgrade_at marks (warn or force): the start's
     * update dialog, waited for, telling [text], with nothing opened yet.
     */
    private fun updateAsked(app: StandInApp, kind: String, text: String): Pair<ReverieStartActivity, AlertDialog> {
        app.signInPat()
        State.settings = State.settings + ("android" to mapOf(
            "brx_${kind}_upgrade_at" to "3003004",
            "brx_${kind}_upgrade_text" to text,
        ))
        val (start, _) = start()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(text, asked.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, shadowOf(start).nextStartedActivity)
        return start to asked
    }

    /** The sign-in form's eye shows the typed password, and hides it again. */
    @Test
    fun theSignInFormsEyeShowsTheTypedPasswordAndHidesItAgain() {
        BlinkServer.reset()
        val (_, screen) = start()
        screen.phoneField.setText("Blink-2024")
        screen.footerIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, screen.phoneField.inputType)
        screen.footerIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, screen.phoneField.inputType)
    }

    /** The form's remember-this-device box, shown ticked and unticked before signing in, is kept unticked. */
    @Test
    fun theSignInFormsRememberDeviceBoxUntickedIsKept() {
        BlinkServer.reset()
        val app = StandInApp()
        val start = submitSignIn("pat@example.com", "Blink-2024", untickRememberDevice = true)
        assertEquals(MainReverieActivity::class.java.name, awaitStarted(start, MainReverieActivity::class.java)?.component?.className)
        assertEquals(false, app.accounts.isOtpRequired())
    }

    /** An account with neither its phone nor its email verified signs in on the start screen: it is told the start can't sign it in, and nothing opens. */
    @Test
    fun anAccountWithNothingVerifiedIsToldItCantBeSignedIn() {
        StandInApp()
        State.accountByEmail("pat@example.com")!!.apply { this["phone_verified"] = false; this["email_verified"] = false }
        signInTold("Blink-2024", RuntimeEnvironment.getApplication().getString(R.string.login_page_error_message))
    }

    /** A soft update's "no" goes on to the pharmacy this time only: the next start asks again. */
    @Test
    fun aSoftUpdatesNoGoesOnToThePharmacyAndTheNextStartAsksAgain() {
        softUpdateAnswered(AlertDialog.BUTTON_NEUTRAL) {
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            assertEquals("A new version is ready.", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        }
    }

    /**
     * A signed-in patient opens another patient's verification link: she is signed out (the app
     * goes back to a visitor's account) and the onboarding opens for the link's patient.
     */
    @Test
    fun anotherPatientsVerificationLinkSignsTheSignedInPatientOut() {
        StartEndpoints.verifyLinks["vl-2002"] = "acct-1002"
        val app = StandInApp()
        try {
            app.signInPat()
            val start = openLink("https://pharmacy.example/order-service/onboarding/verify/vl-2002")
            assertEquals("acct-1002", awaitStarted(start, OnboardingActivity::class.java)!!.getStringExtra("account_id"))
            waitFor { !app.accounts.isSmsOptedIn() }
            assertEquals(false, app.accounts.isSmsOptedIn())
        } finally {
            app.close()
        }
    }

    /** With the settings server down (a 503; the settings it holds would force an update), the update check fails and a signed-in patient's start goes on to the pharmacy. */
    @Test
    fun aDownSettingsServerLetsASignedInPatientOnToThePharmacy() {
        val app = StandInApp()
        val settings = State.settings
        State.settings = settings + ("android" to mapOf("brx_force_upgrade_at" to "3003004", "brx_force_upgrade_text" to "This version is no longer supported."))
        AccountEndpoints.settingsDown = true
        try {
            app.signInPat()
            val (start, _) = start()
            assertEquals(MainReverieActivity::class.java.name, awaitStarted(start, MainReverieActivity::class.java)?.component?.className)
        } finally {
            AccountEndpoints.settingsDown = false
            State.settings = settings
            app.close()
        }
    }

    /** A challenged account with no phone on file is sent its code by mail: the start opens the email code screen, and the mailed code signs it in. */
    @Test
    fun aChallengedAccountWithoutAPhoneSignsInWithTheMailedCode() {
        BlinkServer.reset()
        State.accountByEmail("sam@example.com")!!["mobile_number"] = null
        StandInApp()
        val start = submitSignIn("sam@example.com", "Refill-77")

        val next = awaitStarted(start, AuthenticationActivity::class.java)
        assertEquals("mfa_confirmation_email", next!!.getStringExtra("destination_key"))
        val auth = passTheTextedCode(next)
        assertEquals(773000, shadowOf(auth).resultCode)
    }

    /**
     * The start's sign-in link opens its sign-in form (LoginDialog): a member signed in there starts
     * the pharmacy start over, which goes on to her main screen.
     */
    @Test
    fun theSignInFormSignsAMemberInAndTheStartGoesOnToHerMainScreen() {
        BlinkServer.reset()
        val app = StandInApp()
        try {
            val (start, screen) = start()
            screen.emailLabel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val form = DataBindingUtil.getBinding<LoginFragmentBinding>(start.supportFragmentManager.findFragmentByTag("LoginDialog")!!.requireView())!!
            form.usernameInput.setText("pat@example.com")
            form.passwordInput.setText("Blink-2024")
            shadowOf(Looper.getMainLooper()).idle()
            form.loginButton.performClick()

            val again = awaitStarted(start, ReverieStartActivity::class.java)
            assertTrue(start.isFinishing)
            // The restarted start reads the account the login stored, which its user query hands on from another thread.
            app.accounts.observeAccountChanges().filter { it.id == "acct-1001" }.timeout(30, java.util.concurrent.TimeUnit.SECONDS).blockingFirst()
            val restarted = Robolectric.buildActivity(ReverieStartActivity::class.java, again).setup().get()
            assertEquals(MainReverieActivity::class.java.name, awaitStarted(restarted, MainReverieActivity::class.java)?.component?.className)
        } finally {
            app.close()
        }
    }

    /** The start's sign-in form (LoginDialog) with [email] and [password] typed, submitted. */
    private fun signInOnTheForm(email: String, password: String): Pair<ReverieStartActivity, DialogFragment> {
        val (start, screen) = start()
        screen.emailLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = start.supportFragmentManager.findFragmentByTag("LoginDialog") as DialogFragment
        val form = DataBindingUtil.getBinding<LoginFragmentBinding>(login.requireView())!!
        form.usernameInput.setText(email)
        form.passwordInput.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        form.loginButton.performClick()
        return start to login
    }

    /** A challenged account signed in on the start's sign-in form: its code screen opens, and the texted code takes the start on to her main screen. */
    @Test
    fun aChallengedAccountOnTheSignInFormGoesThroughItsCodeToTheMainScreen() {
        BlinkServer.reset()
        StandInApp()
        val (start, login) = signInOnTheForm("sam@example.com", "Refill-77")

        val next = awaitStarted(start, AuthenticationActivity::class.java)!!
        assertEquals("mfa_confirmation_phone", next.getStringExtra("destination_key"))
        assertTrue(login.isRemoving || login.dialog?.isShowing != true)
        val auth = passTheTextedCode(next)
        shadowOf(start).receiveResult(next, shadowOf(auth).resultCode, null)
        assertEquals(MainReverieActivity::class.java.name, awaitStarted(start, MainReverieActivity::class.java)?.component?.className)
    }

    /** The sign-in form's create-account link opens the authentication screen's create-account page and closes the form. */
    @Test
    fun theSignInFormsCreateAccountLinkOpensTheCreateAccountPage() {
        BlinkServer.reset()
        val (start, screen) = start()
        screen.emailLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = start.supportFragmentManager.findFragmentByTag("LoginDialog") as DialogFragment
        app.testing.views(login.requireView()).filterIsInstance<android.widget.TextView>()
            .first { it.text.toString() == start.getString(R.string.login_create_account) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(start).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
        assertEquals("create_account", next!!.getStringExtra("destination_key"))
        assertEquals(null, start.supportFragmentManager.findFragmentByTag("LoginDialog"))
    }
}
