package com.lanrono.blinkandroid.reverie.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentVerificationBinding
import app.databinding.InsuranceCheckBinding
import app.databinding.ActivityOnboardingBinding
import app.databinding.VerificationBypassFragmentBinding
import app.databinding.ReverieStartBinding
import app.testing.awaitNextStarted
import app.testing.idleUntil as waitFor
import app.testing.isOf
import app.testing.passMfaWithThePhone
import app.testing.passTheTextedCode
import app.testing.PHONE
import app.testing.tapOnScreen
import app.testing.texts
import app.testing.views
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import server.BlinkServer
import server.ReverieEndpoints
import server.State

/**
 * The manual onboarding as the pharmacy start screen's help button opens it: the Rx check page moves on to
 * the lookup, whose continue button stays off while a field is empty, a patient the stand-in
 * holds moves on to the code check and the texted code on to the account page, where signing in,
 * or creating the account and answering the HIPAA form it brings, ends on the main screen's My Meds.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BlinkServer.start()
        }
    }

    /** The onboarding as the pharmacy start screen's help button opens it, on its Rx check page. */
    private fun openOnboarding(): Pair<OnboardingActivity, NavController> {
        BlinkServer.reset()
        // The pharmacy start screen's help button opens the onboarding.
        val start = Robolectric.buildActivity(ReverieStartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(start).nextStartedActivity != null) Unit
        // The app's launch opens a visitor's session on the server; a sign-in answered before it would be
        // replaced by it (its cookie coming last), so the member goes on once it is open.
        app.testing.StandInApp().visitor
        val root = start.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.getBinding<ReverieStartBinding>(root)!!.titleText.performClick()
        val intent = shadowOf(start).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val nav = Navigation.findNavController(activity, R.id.onboardingNavHost)
        waitFor { nav.currentDestination?.id == R.id.rxCheckFragment }
        assertEquals(R.id.rxCheckFragment, nav.currentDestination?.id)
        return activity to nav
    }

    /** "Yes, I have a prescription", then continue, to the lookup page. */
    private fun openLookup(): Pair<OnboardingActivity, NavController> {
        val (activity, nav) = openOnboarding()

        // "Yes, I have a prescription", then continue.
        activity.findViewById<android.view.View>(R.id.fragment_rx_check_b1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.fragment_rx_check_b5).performClick()
        waitFor { nav.currentDestination?.id == R.id.rxLookupFragment }
        assertEquals(R.id.rxLookupFragment, nav.currentDestination?.id)
        return activity to nav
    }

    /** The lookup page filled with a patient's details (born 04/12/1985, terms accepted) and sent. */
    private fun lookUp(activity: OnboardingActivity, lastName: String, phone: String, birthDate: String = "04/12/1985") {
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b2).text = lastName
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b3).text = birthDate
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b4).text = phone
        activity.findViewById<CheckBox>(R.id.fragment_rx_lookup_b5).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b6).performClick()
    }

    /** The verification page: the code the stand-in texted, typed and sent. */
    private fun enterTextedCode(activity: OnboardingActivity) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!
        val page = DataBindingUtil.getBinding<FragmentVerificationBinding>(host.childFragmentManager.fragments.first().requireView())!!
        waitFor { ReverieEndpoints.exitCodes.isNotEmpty() }
        // The code is typed once the page tells it was texted (an answer that came later would be told on the page's next showing).
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(activity.getString(R.string.code_sent_dialog_title)) } }
        page.codeInput.setText(ReverieEndpoints.exitCodes.values.last())
        shadowOf(Looper.getMainLooper()).idle()
        page.submitButton.performClick()
    }

    /** Rivera, whose plan the pharmacy needs, looked up and her texted code sent: the insurance page. */
    private fun openInsurancePage(): Pair<OnboardingActivity, NavController> {
        val (activity, nav) = openLookup()
        State.accounts.getValue("acct-1001")["insurance_required"] = true
        lookUp(activity, "Rivera", "4155550100")
        waitFor { nav.currentDestination?.id == R.id.verificationFragment }
        enterTextedCode(activity)
        waitFor { nav.currentDestination?.id == R.id.insuranceCheckFragment }
        return activity to nav
    }

    /** The walk up to the account page, as the first test tells it. */
    private fun walkToTheAccountPage(): Pair<OnboardingActivity, NavController> {
        val (activity, nav) = openLookup()

        val submit = activity.findViewById<TextView>(R.id.fragment_rx_lookup_b6)
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b2).text = "Rivera"
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b4).text = "4155550100"
        activity.findViewById<CheckBox>(R.id.fragment_rx_lookup_b5).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        // No date of birth yet: the page refuses the lookup.
        assertFalse(submit.isEnabled)

        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b3).text = "04/12/1985"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitFor { nav.currentDestination?.id == R.id.verificationFragment }
        assertEquals(R.id.verificationFragment, nav.currentDestination?.id)

        // The code texted to the patient's phone moves on to the account page.
        enterTextedCode(activity)
        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
        return activity to nav
    }

    /** The onboarding's last page opens the main screen; My Meds lists the patient's prescriptions. */
    private fun assertMyMedsOpens(activity: OnboardingActivity) {
        val next = awaitNextStarted(activity)
        assertEquals(MainReverieActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainReverieActivity::class.java, next).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { texts(list).contains("Lisinopril") }
        assertTrue(texts(list).contains("Lisinopril"))
    }

    /** The toolbar's sign-in, before any code check: waits for the page that lets a member past verification. */
    private fun tapToolbarSignIn(activity: OnboardingActivity, nav: NavController) {
        val toolbar = DataBindingUtil.getBinding<ActivityOnboardingBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The binding's "messageText" carries the toolbar's sign-in click.
        toolbar.messageText.performClick()
        waitFor { nav.currentDestination?.id == R.id.verificationBypassFragment }
    }

    /** The past-verification page's button, once the page is there: waits for the sign-in page. */
    private fun tapBypassButton(activity: OnboardingActivity, nav: NavController) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!
        waitFor { host.childFragmentManager.fragments.firstOrNull()?.view?.let { DataBindingUtil.getBinding<VerificationBypassFragmentBinding>(it) } != null }
        DataBindingUtil.getBinding<VerificationBypassFragmentBinding>(host.childFragmentManager.fragments.first().requireView())!!.bypassButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
    }

    /** The account page: [email] and a password typed, then its create-account button. */
    private fun createAccount(activity: OnboardingActivity, email: String) {
        activity.findViewById<TextView>(R.id.fragment_authentication_b4).text = email
        activity.findViewById<TextView>(R.id.fragment_authentication_b5).text = "Blink-2025xy!"
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fragment_authentication_b10).performClick()
    }

    /** The sign-in page: the email and password typed, then its sign-in button. */
    private fun signIn(activity: OnboardingActivity, email: String, password: String) {
        activity.findViewById<TextView>(R.id.fragment_sign_in_b1).text = email
        activity.findViewById<TextView>(R.id.fragment_sign_in_b2).text = password
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fragment_sign_in_b6).performClick()
    }

    @Test
    fun aLookupWithAnEmptyFieldIsRefusedAndAHeldPatientIsVerifiedAndSignsInToMyMeds() {
        val (activity, nav) = walkToTheAccountPage()

        // Over the account page, the splash lists the looked-up patient's prescriptions.
        val page = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!.childFragmentManager.fragments.first()
        val splash = page.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG)!!
        waitFor { splash.view?.let { texts(it.findViewById(R.id.medicationsContainer)) }.orEmpty().contains("Lisinopril") }
        assertEquals(listOf("Atorvastatin", "Lisinopril"), texts(splash.requireView().findViewById(R.id.medicationsContainer)).filter { it == "Atorvastatin" || it == "Lisinopril" })
        // Its Continue button closes it onto the account page.
        splash.requireView().findViewById<Button>(R.id.primaryButton).performClick()
        waitFor { page.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG) == null }
        assertEquals(null, page.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG))

        // The patient already holds an account: the page's sign-in link, then her email and
        // password, end the onboarding on the main screen's My Meds with her prescriptions.
        activity.findViewById<View>(R.id.fragment_authentication_b11).performClick()
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
        signIn(activity, "pat@example.com", "Blink-2024")
        assertMyMedsOpens(activity)
    }

    /**
     * A patient new to the app creates the account there instead: the lookup's prescriptions become
     * the account's, and the manufacturer's HIPAA authorization one of them needs is asked for,
     * its consent buttons opening once the form is read to its end, before My Meds.
     */
    @Test
    fun aNewAccountTakesThePatientsPrescriptionsAndAsksForTheManufacturersConsentBeforeMyMeds() {
        val (activity, nav) = walkToTheAccountPage()
        createAccount(activity, "new.patient@example.com")
        waitFor { nav.currentDestination?.id == R.id.hipaaFormFragment }
        assertEquals(R.id.hipaaFormFragment, nav.currentDestination?.id)
        assertTrue(activity.findViewById<TextView>(R.id.html_view_tv).text.contains("Statin Savings Program"))

        val accept = activity.findViewById<Button>(R.id.accept_consent)
        val form = activity.findViewById<NestedScrollView>(R.id.html_view_scroll_view)
        assertFalse(accept.isEnabled)
        form.scrollTo(0, form.getChildAt(0).bottom)
        // The next frame tells the window's scroll listeners; Robolectric draws no frames.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(form.viewTreeObserver)
        assertTrue(accept.isEnabled)
        accept.performClick()
        assertMyMedsOpens(activity)
        val account = State.accounts.values.first { it["email"] == "new.patient@example.com" }
        assertEquals(mapOf("att-${account["id"]}-atorvastatin" to true), account["attestation_answers"])
    }

    /**
     * A member who already has an account skips the lookup: the toolbar's sign-in, before any code
     * check, shows the page that lets them past verification, and its button the sign-in page,
     * where her email and password end on My Meds.
     */
    @Test
    fun theToolbarsSignInLeadsPastVerificationToSignInAndMyMeds() {
        val (activity, nav) = openOnboarding()
        tapToolbarSignIn(activity, nav)
        assertEquals(R.id.verificationBypassFragment, nav.currentDestination?.id)

        tapBypassButton(activity, nav)
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
        signIn(activity, "pat@example.com", "Blink-2024")
        assertMyMedsOpens(activity)
    }

    /**
     * A member the server challenges for a code signs in the same way: the code's method page lists
     * her phone, and the code texted to it ends the sign-in on the main screen.
     */
    @Test
    fun aChallengedMemberPicksHerPhoneAndTheTextedCodeSignsHerInToMyMeds() {
        val (activity, nav) = openOnboarding()
        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        signIn(activity, "sam@example.com", "Refill-77")

        // The server asks for a code: the authentication screens open on the method page.
        val next = awaitNextStarted(activity)
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, next).setup().get()
        // Below the header naming her phone, the row to pick it.
        passMfaWithThePhone(auth)

        // Back on the sign-in page, the signed-in member goes on to the main screen (she holds no
        // prescriptions yet, so My Meds lists none).
        shadowOf(activity).receiveResult(next, shadowOf(auth).resultCode, null)
        val main = awaitNextStarted(activity)
        assertEquals(MainReverieActivity::class.java.name, main?.component?.className)
    }

    /** The lookup page's terms line: its Terms of Use and Privacy policy open those web pages. */
    @Test
    fun theLookupPagesTermsLineOpensTheTermsOfUseAndThePrivacyPolicy() {
        app.testing.installBrowser()
        val (activity, _) = openLookup()
        val terms = activity.findViewById<TextView>(R.id.termsText)
        val opened = listOf(R.string.terms_of_use, R.string.privacy_policy).map { link ->
            val text = terms.text as android.text.Spanned
            val at = text.indexOf(activity.getString(link))
            text.getSpans(at, at + 1, android.text.style.ClickableSpan::class.java).single().onClick(terms)
            shadowOf(activity).nextStartedActivity
        }

        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        assertEquals(listOf("https://rxapp.example/m/terms-of-use", "https://rxapp.example/m/privacy-policy"), opened.map { it.dataString })
    }

    /**
     * Details the pharmacy doesn't hold lead to the prescription error page: a visitor's chat button
     * there dials support, as does its call button, and "go back" returns to the lookup, whose send button is back.
     */
    @Test
    fun aLookupTheServerDoesNotHoldShowsTheErrorPageWhoseChatDialsSupport() {
        val (activity, nav) = openLookup()
        lookUp(activity, "Nobody", "4155550199")
        waitFor { nav.currentDestination?.id == R.id.rxErrorFragment }
        assertEquals(R.id.rxErrorFragment, nav.currentDestination?.id)

        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(R.id.fragment_rx_error_b3).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.phone_number_reverie_cx), dial.data.toString())
        // so does its call button
        activity.findViewById<View>(R.id.fragment_rx_error_b2).performClick()
        assertEquals("tel:" + activity.getString(R.string.phone_number_reverie_cx), shadowOf(activity).nextStartedActivity?.data?.toString())
        activity.findViewById<View>(R.id.fragment_rx_error_b1).performClick()
        waitFor { nav.currentDestination?.id == R.id.rxLookupFragment }
        assertEquals(R.id.rxLookupFragment, nav.currentDestination?.id)
        // the typed details are kept and can be sent again
        assertEquals("Nobody", activity.findViewById<TextView>(R.id.fragment_rx_lookup_b2).text.toString())
        assertEquals(true, activity.findViewById<View>(R.id.fragment_rx_lookup_b6).isEnabled)
    }

    /** Back on the code page from the plan's page, another code is texted and told once (not once more for each showing of the page). */
    @Test
    fun backOnTheCodePageFromThePlansPageTellsTheNewCodeOnce() {
        val (activity, nav) = openInsurancePage()
        val before = ShadowDialog.getShownDialogs().size
        fun told() = ShadowDialog.getShownDialogs().drop(before).filter { it.isShowing }
        activity.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.verificationFragment && told().isNotEmpty() }
        // A second telling would come with the answer, within a second.
        waitFor(tries = 40) { told().size > 1 }
        assertEquals(1, told().size)
    }

    /**
     * A patient whose plan the pharmacy needs but doesn't hold gives it after the texted code (the
     * page's info button tells why; a plan without its member id is refused): the plan is kept on
     * her account and the onboarding goes on to the account page.
     */
    @Test
    fun aPatientWithoutAPlanOnFileGivesHerInsuranceBeforeTheAccountPage() {
        val (activity, nav) = openInsurancePage()
        val host = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!
        assertEquals(R.id.insuranceCheckFragment, nav.currentDestination?.id)
        val page = host.childFragmentManager.fragments.first().requireView()
        // The page's info button tells what the plan is asked for.
        DataBindingUtil.getBinding<InsuranceCheckBinding>(page)!!.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.insurance_check_info_body), info.findViewById<TextView>(android.R.id.message)!!.text.toString())
        info.dismiss()
        fun field(hint: Int) = (page as ViewGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) } }
            .filterIsInstance<android.widget.EditText>().first { it.hint?.toString() == activity.getString(hint) }
        // Sent without its member id, the plan is refused and the page tells so.
        field(R.string.insurance_check_plan_name).setText("Blue Plan")
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.fragment_insurance_check_b11).performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== info }?.isShowing == true }
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.generic_request_error), refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.insuranceCheckFragment, nav.currentDestination?.id)
        refused.dismiss()
        field(R.string.insurance_check_member_id).setText("M123")
        field(R.string.insurance_check_rx_bin).setText("610014")
        field(R.string.insurance_check_rx_pcn).setText("PCN9")
        field(R.string.insurance_check_rx_group).setText("GRP7")
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.fragment_insurance_check_b11).performClick()

        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
        val plan = (State.accounts.getValue("acct-1001")["insurances"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("M123", "610014", "GRP7", "PCN9", "Blue Plan"), listOf(plan["member_id"], plan["rx_bin"], plan["rx_group"], plan["rx_pcn"], plan["plan_name"]))
        // Over the account page, the splash lists her prescriptions as it does without the plan's page.
        val account = host.childFragmentManager.fragments.first()
        waitFor { account.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG)?.view?.let { texts(it) }.orEmpty().contains("Lisinopril") }
        assertTrue(texts(account.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG)!!.requireView()).contains("Lisinopril"))
    }

    /**
     * A lookup whose phone the pharmacy knows as a landline (it can't take the texted code) shows
     * the landline page, whose button dials support.
     */
    @Test
    fun aLookupWithALandlineShowsTheLandlinePageWhoseButtonDialsSupport() {
        val (activity, nav) = openLookup()
        State.accounts.getValue("acct-1001")["phone_type"] = "landline"
        lookUp(activity, "Rivera", "4155550100")

        waitFor { nav.currentDestination?.id == R.id.landlineErrorFragment }
        assertEquals(R.id.landlineErrorFragment, nav.currentDestination?.id)
        waitFor { activity.findViewById<View>(R.id.fragment_landline_error_b1) != null }
        activity.findViewById<View>(R.id.fragment_landline_error_b1).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.phone_number_reverie_cx), dial.data.toString())
    }

    /** An expired password on the sign-in page is told; the message's button opens the sign-in form, where the forgot-password link is. */
    @Test
    fun anExpiredPasswordOnTheSignInPageIsToldAndItsButtonOpensTheSignInForm() {
        val (activity, nav) = openOnboarding()
        State.accountByEmail("pat@example.com")!!["password_expired"] = true
        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        signIn(activity, "pat@example.com", "Blink-2024")

        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your password has expired. Please reset it.", told.findViewById<TextView>(android.R.id.message)!!.text.toString())
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val page = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!.childFragmentManager.fragments.first()
        waitFor { page.childFragmentManager.findFragmentByTag("LoginDialog") != null }
        assertTrue(page.childFragmentManager.findFragmentByTag("LoginDialog") != null)
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
    }

    /** The footer's e-mail button writes to support. */
    @Test
    fun theFootersEmailButtonWritesToSupport() {
        val (activity, _) = openOnboarding()
        DataBindingUtil.getBinding<ActivityOnboardingBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .primaryButton.performClick()

        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@service.example", mail.data!!.schemeSpecificPart)
    }

    /**
     * A new account asked for with an email that already has one is refused: the account page tells
     * so with a try-again button, which brings the form back.
     */
    @Test
    fun anEmailThatAlreadyHasAnAccountIsRefusedOnTheAccountPageAndTryAgainBringsTheFormBack() {
        val (activity, nav) = walkToTheAccountPage()
        createAccount(activity, "pat@example.com")
        val button = activity.findViewById<Button>(R.id.fragment_authentication_b10)

        val told = activity.findViewById<TextView>(R.id.fragment_authentication_b3)
        waitFor { told.text.toString() == activity.getString(R.string.authentication_email_already_linked) }
        assertEquals(activity.getString(R.string.authentication_email_already_linked), told.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_authentication_b2).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_authentication_b1).visibility)
        assertEquals(activity.getString(R.string.try_again), button.text.toString())
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_authentication_b1).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_authentication_b2).visibility)
        assertEquals(activity.getString(R.string.flow_continue), button.text.toString())
    }

    /** The sign-in page the account page's link opens has a create-account link back to the account page. */
    @Test
    fun theSignInPagesCreateAccountLinkReturnsToTheAccountPage() {
        val (activity, nav) = walkToTheAccountPage()
        activity.findViewById<View>(R.id.fragment_authentication_b11).performClick()
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        activity.findViewById<View>(R.id.fragment_sign_in_b7).performClick()
        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
    }

    /** The account page's medication-name and text-message boxes, ticked, are the new account's choices on the server. */
    @Test
    fun theAccountPagesOptInsAreKeptOnTheNewAccount() {
        val (activity, nav) = walkToTheAccountPage()
        activity.findViewById<CheckBox>(R.id.fragment_authentication_b8).performClick()
        activity.findViewById<CheckBox>(R.id.fragment_authentication_b9).performClick()
        createAccount(activity, "opted.in@example.com")

        waitFor { nav.currentDestination?.id == R.id.hipaaFormFragment }
        val account = State.accounts.values.first { it["email"] == "opted.in@example.com" }
        assertEquals(true, account["med_info_opt_in"])
        assertEquals(true, account["sms_opt_in"])
    }

    /** The eye beside the account page's password shows it as typed and hides it again; so does the sign-in page's. */
    @Test
    fun theEyesOfTheAccountAndSignInPagesShowAndHideThePassword() {
        val (activity, nav) = walkToTheAccountPage()
        fun assertEyeToggles(eye: Int, field: Int) {
            val password = activity.findViewById<TextView>(field)
            activity.findViewById<View>(eye).performClick()
            waitFor { password.inputType == android.text.InputType.TYPE_CLASS_TEXT }
            assertEquals(android.text.InputType.TYPE_CLASS_TEXT, password.inputType)
            activity.findViewById<View>(eye).performClick()
            waitFor { password.inputType != android.text.InputType.TYPE_CLASS_TEXT }
            assertEquals(android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)
        }
        assertEyeToggles(R.id.fragment_authentication_b6, R.id.fragment_authentication_b5)

        activity.findViewById<View>(R.id.fragment_authentication_b11).performClick()
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        assertEyeToggles(R.id.fragment_sign_in_b3, R.id.fragment_sign_in_b2)
    }

    /** The code page's "send another code" asks the stand-in for another text and says so again, naming the phone. */
    @Test
    fun theCodePagesSendAnotherCodeTextsAgainAndSaysSo() {
        val (activity, nav) = openLookup()
        lookUp(activity, "Rivera", "4155550100")
        waitFor { nav.currentDestination?.id == R.id.verificationFragment && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        first.dismiss()

        activity.findViewById<View>(R.id.fragment_verification_b3).performClick()
        waitFor { ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog()?.isShowing == true }
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("We texted a code to (415) 555-0100.", again.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** A patient the lookup finds with an account already (Sam's) goes straight to the sign-in page, with no texted code. */
    @Test
    fun aLookedUpPatientWhoHasAnAccountIsSentToSignIn() {
        val (activity, nav) = openLookup()
        lookUp(activity, "Okafor", "2125550199", "11/03/1972")

        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
        // no code page in between
        assertEquals(R.id.rxLookupFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /** Opens the onboarding in its link mode for Pat's account (as the start does for a verification link) and looks her up. */
    private fun lookUpInLinkMode(): NavController {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        OnboardingActivity.start(host, false, "acct-1001")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = Navigation.findNavController(activity, R.id.onboardingNavHost)
        waitFor { nav.currentDestination?.id == R.id.rxLookupFragment }
        lookUp(activity, "Rivera", "4155550100")
        return nav
    }

    /**
     * The onboarding in its link mode (as the start opens it for a verification link): the lookup goes
     * straight on to the account page, with no texted code.
     */
    @Test
    fun theLinkModesLookupGoesStraightToTheAccountPage() {
        BlinkServer.reset()
        val nav = lookUpInLinkMode()

        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
        assertEquals(R.id.rxLookupFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /**
     * A guest's account (a phantom one) signed in on the sign-in page is told it can't be signed in,
     * and its session is ended: the app goes back to a visitor's account of its own.
     */
    @Test
    fun aGuestSignedInOnTheSignInPageIsToldAndSignedOut() {
        val (activity, nav) = openOnboarding()
        val guest = State.newAccount("guest@example.com", "Guest-2024").apply { this["is_phantom"] = true }
        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        signIn(activity, "guest@example.com", "Guest-2024")

        // The start screen behind may tell its own late load's failure: the wait is for the sign-in page's dialog.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.isOf(activity) == true }
        assertEquals(activity.getString(R.string.login_page_error_message),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        val accounts = (activity.application as com.lanrono.blinkandroid.BlinkApplication).accountRepo
        waitFor { accounts.getProfile()?.let { it.id != guest["id"] && it.isPhantom } == true }
        assertTrue(accounts.getProfile()?.id != guest["id"])
    }

    /** Five wrong codes on the code page: the fifth is told the limit is reached, and the page takes no more codes. */
    @Test
    fun theFifthWrongCodeIsToldTheLimitAndThePageTakesNoMore() {
        val (activity, nav) = openLookup()
        lookUp(activity, "Rivera", "4155550100")
        waitFor { nav.currentDestination?.id == R.id.verificationFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!
        waitFor { host.childFragmentManager.fragments.firstOrNull()?.view?.let { DataBindingUtil.getBinding<FragmentVerificationBinding>(it) } != null }
        val page = DataBindingUtil.getBinding<FragmentVerificationBinding>(host.childFragmentManager.fragments.first().requireView())!!
        page.codeInput.setText("000000")
        shadowOf(Looper.getMainLooper()).idle()
        // a member taps again once told: each wrong code's answer (on an io thread) is awaited before the next
        val failures = page.viewModel!!.javaClass.getDeclaredField("verifyCodeCount").apply { isAccessible = true }
        repeat(5) { tries ->
            page.submitButton.performClick()
            waitFor { failures.getInt(page.viewModel) == tries + 1 }
        }

        waitFor { !page.submitButton.isEnabled }
        assertFalse(page.submitButton.isEnabled)
        assertEquals(activity.getString(R.string.code_verification_limit_exceeded), page.codeLabel.text.toString())
        assertEquals(R.id.verificationFragment, nav.currentDestination?.id)
    }

    /** The footer's call link dials support, and so does its chat button for a visitor (no verified email for the chat). */
    @Test
    fun theFootersCallLinkDialsSupport() {
        val (activity, _) = openOnboarding()
        val footer = DataBindingUtil.getBinding<ActivityOnboardingBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        footer.titleText.performClick()

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.reverie_cx_number), dial.data.toString())
        footer.secondaryButton.performClick()
        assertEquals("tel:" + activity.getString(R.string.reverie_cx_number), shadowOf(activity).nextStartedActivity?.data?.toString())
    }

    /** Back on the manufacturer's HIPAA form leaves it unanswered and opens My Meds. */
    @Test
    fun backOnTheHipaaFormOpensMyMeds() {
        val (activity, nav) = walkToTheAccountPage()
        createAccount(activity, "back.patient@example.com")
        waitFor { nav.currentDestination?.id == R.id.hipaaFormFragment }

        activity.onBackPressed()
        assertMyMedsOpens(activity)
        assertEquals(null, State.accounts.values.first { it["email"] == "back.patient@example.com" }["attestation_answers"])
    }

    /** Once the code was texted three times the pharmacy sends no more: the code page's third refused "send another code" tells the limit. */
    @Test
    fun theCodePagesThirdRefusedResendTellsTheLimit() {
        val (activity, nav) = openLookup()
        lookUp(activity, "Rivera", "4155550100")
        waitFor { nav.currentDestination?.id == R.id.verificationFragment && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val limit = activity.getString(R.string.code_limit_exceeded_message)
        fun limitTold() = ShadowDialog.getShownDialogs().any { (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == limit }

        // Two more codes are texted, the next three asks refused; each ask once the last is answered, as a
        // success answered after a refusal would be the page's last event.
        val sends = ReverieEndpoints::class.java.getDeclaredField("exitCodeSends").apply { isAccessible = true }.get(ReverieEndpoints) as Map<*, *>
        val token = ReverieEndpoints.exitCodes.keys.last()
        for (asked in 2..6) {
            val shown = ShadowDialog.getShownDialogs().size
            activity.findViewById<View>(R.id.fragment_verification_b3).performClick()
            waitFor { sends[token] == asked && (asked > 3 || ShadowDialog.getShownDialogs().size > shown) }
        }
        waitFor { limitTold() }
        assertTrue(limitTold())
    }

    /** A government plan, picked on the insurance page, shows and asks only its name and member id, and is kept on the account as one. */
    @Test
    fun aGovernmentPlanAsksOnlyItsNameAndMemberId() {
        val (activity, nav) = openInsurancePage()
        val page = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!.childFragmentManager.fragments.first().requireView()
        val planName = page.findViewById<TextView>(R.id.fragment_insurance_check_b4)
        val next = page.findViewById<View>(R.id.fragment_insurance_check_b11)
        assertEquals(View.GONE, planName.visibility)

        page.findViewById<View>(R.id.governmentButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, planName.visibility)
        planName.text = "Medicare Part D"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(next.isEnabled)
        page.findViewById<TextView>(R.id.fragment_insurance_check_b6).text = "1EG4TE5MK73"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)
        next.performClick()

        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        val plan = (State.accounts.getValue("acct-1001")["insurances"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("government", "Medicare Part D", "1EG4TE5MK73"), listOf(plan["plan_type"], plan["plan_name"], plan["member_id"]))
    }

    /** "No prescription" on the Rx check page tells to ask a doctor and come back, and keeps continue off. */
    @Test
    fun noPrescriptionOnTheRxCheckPageAsksToSeeADoctorAndKeepsContinueOff() {
        val (activity, nav) = openOnboarding()
        activity.findViewById<View>(R.id.fragment_rx_check_b2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_rx_check_b4).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_rx_check_b3).visibility)
        assertFalse(activity.findViewById<View>(R.id.fragment_rx_check_b5).isEnabled)
        assertEquals(R.id.rxCheckFragment, nav.currentDestination?.id)
    }

    /** The toolbar's back arrow on the lookup page returns to the Rx check page, and there leaves the onboarding. */
    @Test
    fun theToolbarsBackReturnsFromTheLookupToTheRxCheckAndThenLeaves() {
        val (activity, nav) = openLookup()
        activity.findViewById<View>(R.id.activity_onboarding_b1).performClick()
        waitFor { nav.currentDestination?.id == R.id.rxCheckFragment }
        assertEquals(R.id.rxCheckFragment, nav.currentDestination?.id)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.activity_onboarding_b1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** Declining the manufacturer's HIPAA form, read to its end, keeps the refusal and opens My Meds. */
    @Test
    fun decliningTheHipaaFormKeepsTheRefusalAndOpensMyMeds() {
        val (activity, nav) = walkToTheAccountPage()
        createAccount(activity, "no.consent@example.com")
        waitFor { nav.currentDestination?.id == R.id.hipaaFormFragment }
        val form = activity.findViewById<NestedScrollView>(R.id.html_view_scroll_view)
        form.scrollTo(0, form.getChildAt(0).bottom)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(form.viewTreeObserver)
        activity.findViewById<TextView>(R.id.reject_consent).performClick()
        assertMyMedsOpens(activity)
        val account = State.accounts.values.first { it["email"] == "no.consent@example.com" }
        assertEquals(mapOf("att-${account["id"]}-atorvastatin" to false), account["attestation_answers"])
    }

    /** The toolbar's sign-in, tapped on the HIPAA form, opens the sign-in page, which scrolls with the form gone. */
    @Test
    fun theToolbarsSignInOnTheHipaaFormOpensASignInPageThatScrolls() {
        val (activity, nav) = walkToTheAccountPage()
        createAccount(activity, "signs.in@example.com")
        waitFor { nav.currentDestination?.id == R.id.hipaaFormFragment }
        tapToolbarSignIn(activity, nav)
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(activity.window.decorView.viewTreeObserver)
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)
    }

    /** Back from the prescription error page, the lookup takes corrected details: a held patient goes on to the code check. */
    @Test
    fun backFromTheErrorPageTheLookupTakesCorrectedDetails() {
        val (activity, nav) = openLookup()
        lookUp(activity, "Nobody", "4155550199")
        waitFor { nav.currentDestination?.id == R.id.rxErrorFragment }
        activity.findViewById<View>(R.id.fragment_rx_error_b1).performClick()
        waitFor { nav.currentDestination?.id == R.id.rxLookupFragment }

        lookUp(activity, "Rivera", "4155550100")
        // the page's texted code is told in a dialog once the stand-in has sent it
        waitFor { nav.currentDestination?.id == R.id.verificationFragment && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(R.id.verificationFragment, nav.currentDestination?.id)
    }

    /**
     * A challenged member signing in on the sign-in form that the sign-in page's forgot-password link opens: the code she
     * types in the authentication screens takes the onboarding on to the main screen (the code's result went to the
     * onboarding's activity, which takes none, and left her signed in on the sign-in page).
     */
    @Test
    fun aChallengedMemberSignedInOnTheSignInPagesFormGoesOnToTheMainScreen() {
        val (activity, nav) = openOnboarding()
        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        val page = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!.childFragmentManager.fragments.first()
        views(page.requireView()).filterIsInstance<TextView>().first { it.text.toString() == activity.getString(R.string.sign_in_forgot_password) }.performClick()
        waitFor { page.childFragmentManager.findFragmentByTag("LoginDialog")?.view != null }
        val form = DataBindingUtil.getBinding<app.databinding.LoginFragmentBinding>(page.childFragmentManager.findFragmentByTag("LoginDialog")!!.requireView())!!
        form.usernameInput.setText("sam@example.com")
        form.passwordInput.setText("Refill-77")
        shadowOf(Looper.getMainLooper()).idle()
        form.loginButton.performClick()

        val next = awaitNextStarted(activity)
        assertEquals(AuthenticationActivity::class.java.name, next?.component?.className)
        val auth = passTheTextedCode(next!!)
        shadowOf(activity).receiveResult(next, shadowOf(auth).resultCode, null)
        assertEquals(MainReverieActivity::class.java.name, awaitNextStarted(activity)?.component?.className)
    }

    /** A wrong password on the sign-in page is told with the server's words, and the page stays. */
    @Test
    fun aWrongPasswordOnTheSignInPageIsToldWithTheServersWords() {
        val (activity, nav) = openOnboarding()
        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        signIn(activity, "pat@example.com", "not-my-password")

        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The email or password you entered is incorrect.", told.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.signInFragment, nav.currentDestination?.id)

        // Off to the account page and back, it isn't told again, and a second refusal is told once.
        told.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        activity.findViewById<View>(R.id.fragment_sign_in_b7).performClick()
        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        activity.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.signInFragment }
        fun shown() = ShadowDialog.getShownDialogs().count { it.isShowing && (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == told.findViewById<TextView>(android.R.id.message)!!.text.toString() }
        assertEquals(0, shown())
        signIn(activity, "pat@example.com", "not-my-password")
        waitFor { shown() > 0 }
        assertEquals(1, shown())
    }

    /** The progress bar shows each manual step's share (Rx check 25, lookup 50) with the help footer; the sign-in page shows neither. */
    @Test
    fun theProgressBarFollowsTheStepsAndTheSignInPageHasNeitherItNorTheFooter() {
        val (activity, nav) = openLookup()
        val bar = activity.findViewById<com.google.android.material.progressindicator.LinearProgressIndicator>(R.id.activity_onboarding_b3)
        val footer = activity.findViewById<View>(R.id.activity_onboarding_b5)
        waitFor { bar.progress == 50 }
        assertEquals(50, bar.progress)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(bar.visibility, footer.visibility))
        activity.findViewById<View>(R.id.activity_onboarding_b1).performClick()
        waitFor { nav.currentDestination?.id == R.id.rxCheckFragment && bar.progress == 25 }
        assertEquals(25, bar.progress)

        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        waitFor { bar.visibility == View.GONE && footer.visibility == View.GONE }
        assertEquals(listOf(View.GONE, View.GONE), listOf(bar.visibility, footer.visibility))
    }

    /**
     * An account created on the account page that the sign-in page's create-account link opens, with no lookup
     * behind it, has no prescription to take: the pharmacy refuses the (empty) exit token, and the page tells so.
     */
    @Test
    fun anAccountCreatedWithoutALookupIsToldItsPrescriptionCantBeLinked() {
        val (activity, nav) = openOnboarding()
        tapToolbarSignIn(activity, nav)
        tapBypassButton(activity, nav)
        activity.findViewById<View>(R.id.fragment_sign_in_b7).performClick()
        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        createAccount(activity, "no.lookup@example.com")

        val told = activity.findViewById<TextView>(R.id.fragment_authentication_b3)
        waitFor { told.text.toString() == activity.getString(R.string.authentication_exit_token_attached_to_another_account) }
        assertEquals(activity.getString(R.string.authentication_exit_token_attached_to_another_account), told.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_authentication_b2).visibility)
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)
    }

    /** The lookup page's date of birth is picked on its calendar (opening on June 1986): the day picked fills the field. */
    @Test
    fun theDateOfBirthIsPickedOnTheLookupPagesCalendar() {
        val (activity, _) = openLookup()
        val lookup = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!.childFragmentManager.fragments.first()
        activity.findViewById<View>(R.id.fragment_rx_lookup_b3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = lookup.childFragmentManager.findFragmentByTag("picker_tag") as com.google.android.material.datepicker.MaterialDatePicker<*>
        val days = views(picker.requireDialog().window!!.decorView).filterIsInstance<android.widget.GridView>().single { grid -> texts(grid).contains("12") }
        val at = (0 until days.childCount).first { (days.getChildAt(it) as? TextView)?.text?.toString() == "12" }
        days.performItemClick(days.getChildAt(at), days.firstVisiblePosition + at, days.adapter.getItemId(days.firstVisiblePosition + at))
        shadowOf(Looper.getMainLooper()).idle()
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("06/12/1986", activity.findViewById<TextView>(R.id.fragment_rx_lookup_b3).text.toString())
    }

    /** In link mode a looked-up patient whose plan the pharmacy needs is asked for it straight after the lookup (no texted code). */
    @Test
    fun theLinkModesLookupOfAPatientWithoutAPlanAsksForItWithoutATextedCode() {
        BlinkServer.reset()
        State.accounts.getValue("acct-1001")["insurance_required"] = true
        val nav = lookUpInLinkMode()

        waitFor { nav.currentDestination?.id == R.id.insuranceCheckFragment }
        assertEquals(R.id.rxLookupFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /** The account page takes only a password of the complexity rules: a long but plain one keeps its button off. */
    @Test
    fun theAccountPageTakesOnlyAPasswordOfTheComplexityRules() {
        val (activity, _) = walkToTheAccountPage()
        val button = activity.findViewById<View>(R.id.fragment_authentication_b10)
        activity.findViewById<TextView>(R.id.fragment_authentication_b4).text = "plain.password@example.com"
        activity.findViewById<TextView>(R.id.fragment_authentication_b5).text = "plainpassword"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button.isEnabled)

        activity.findViewById<TextView>(R.id.fragment_authentication_b5).text = "Plain-pass9"
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.isEnabled)
    }

    /**
     * At a phone's size a new patient goes from the help link to My Meds by tapping what the screen shows: each
     * page scrolls inside the nav host to its action, and each tick box has its label beside it.
     */
    @Test
    @Config(qualifiers = PHONE)
    fun atAPhonesSizeANewPatientTapsHerWayFromTheHelpLinkToMyMeds() {
        val (activity, nav) = openLookup()
        fun assertBeside(box: Int, label: Int) {
            val (b, l) = listOf(box, label).map { id -> IntArray(2).also { activity.findViewById<View>(id).getLocationInWindow(it) } }
            val boxView = activity.findViewById<View>(box)
            assertTrue(l[0] >= b[0] + boxView.width && l[1] >= b[1] && l[1] < b[1] + boxView.height)
        }
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b2).text = "Rivera"
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b3).text = "04/12/1985"
        activity.findViewById<TextView>(R.id.fragment_rx_lookup_b4).text = "4155550100"
        tapOnScreen(activity.findViewById(R.id.fragment_rx_lookup_b5))
        assertBeside(R.id.fragment_rx_lookup_b5, R.id.termsText)
        shadowOf(Looper.getMainLooper()).idle()
        tapOnScreen(activity.findViewById(R.id.fragment_rx_lookup_b6))
        waitFor { nav.currentDestination?.id == R.id.verificationFragment }
        enterTextedCode(activity)
        waitFor { nav.currentDestination?.id == R.id.authenticationFragment }
        val page = activity.supportFragmentManager.findFragmentById(R.id.onboardingNavHost)!!.childFragmentManager.fragments.first()
        waitFor { page.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG)?.view?.let { texts(it) }.orEmpty().contains("Lisinopril") }
        tapOnScreen(page.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG)!!.requireView().findViewById(R.id.primaryButton))
        waitFor { page.childFragmentManager.findFragmentByTag(ReverieSplashDialogFragment.TAG) == null }

        assertBeside(R.id.fragment_authentication_b7, R.id.rememberLabel)
        assertBeside(R.id.fragment_authentication_b8, R.id.medNamesLabel)
        assertBeside(R.id.fragment_authentication_b9, R.id.smsMarketingLabel)
        activity.findViewById<TextView>(R.id.fragment_authentication_b4).text = "phone.patient@example.com"
        activity.findViewById<TextView>(R.id.fragment_authentication_b5).text = "Blink-2025xy!"
        shadowOf(Looper.getMainLooper()).idle()
        tapOnScreen(activity.findViewById(R.id.fragment_authentication_b10))
        waitFor { nav.currentDestination?.id == R.id.hipaaFormFragment }
        val form = activity.findViewById<NestedScrollView>(R.id.html_view_scroll_view)
        waitFor { form.getChildAt(0).height > 0 }
        form.scrollTo(0, form.getChildAt(0).bottom)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(form.viewTreeObserver)
        tapOnScreen(activity.findViewById(R.id.accept_consent))
        assertMyMedsOpens(activity)
    }
}
