package com.lanrono.blinkandroid.shared.authentication

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.LiveData
import app.testing.StandInApp
import app.testing.awaitNextStarted
import app.testing.idleUntil
import app.testing.verifyTextedCode
import app.testing.texts
import app.testing.views
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateViewModel
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobViewModel
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameViewModel
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipViewModel
import com.lanrono.blinkandroid.shared.authentication.login.AuthViewModelFactory
import com.lanrono.blinkandroid.shared.authentication.login.LoginViewModel
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordViewModel
import events.ForgotPasswordEvent
import com.lanrono.blinkandroid.shared.login.ForgotPasswordViewModel
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationEvent
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModel
import events.LoginEvent
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AccountEndpoints
import tracking.MfaTracker
import util.consume.Event

/**
 * Sign-in, sign-in with a texted code, account creation and a password reset through the authentication screens'
 * view models, the navigator and AccountRepositoryImpl, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAndAccountTest {
    private lateinit var app: StandInApp
    private lateinit var store: LoginDataStore
    private lateinit var navigator: AuthenticationNavigator
    private lateinit var login: LoginViewModel
    private lateinit var tracker: AnalyticsTracker

    @Before
    fun setUp() {
        app = StandInApp()
        tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        store = LoginDataStore(app.accounts)
        navigator = AuthenticationViewModelProvider.createViewModel()
        AuthenticationViewModelMembersInjector.injectService(navigator, MfaTracker(tracker))
        AuthenticationViewModelMembersInjector.injectHandler(navigator, store)
        login = LoginViewModel(app.accounts, store, navigator, AuthViewModelFactory(tracker))
    }

    @After
    fun tearDown() {
        app.close()
    }

    private fun <T> await(data: LiveData<T>): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value arrived")
    }

    private fun <T> awaitEvent(data: LiveData<Event<T>>): T = await(data).consume()!!

    /** The authentication screen as its openers start it at this destination, with its current page's lookups. */
    private inner class AuthScreen(destination: String, extras: android.content.Intent.() -> Unit = {}) {
        val auth: AuthenticationActivity = org.robolectric.Robolectric.buildActivity(AuthenticationActivity::class.java,
            android.content.Intent(app.context, AuthenticationActivity::class.java).putExtra("destination_key", destination).apply(extras)).setup().get()
        val nav = androidx.navigation.Navigation.findNavController(auth, R.id.createAccountNavHost)
        fun page() = auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun field(hint: Int) = views(page()).filterIsInstance<android.widget.TextView>().first { it.hint?.toString() == auth.getString(hint) }
        fun tap(text: Int) = views(page()).filterIsInstance<android.widget.Button>().first { it.text.toString() == auth.getString(text) }.performClick()

        /** Types the email and the password twice on the create-account page and taps its create button. */
        fun submitCreateAccountPage(email: String, password: String) {
            field(R.string.login_email_label).text = email
            field(R.string.login_password_label).text = password
            field(R.string.account_create_confirm_label).text = password
            shadowOf(Looper.getMainLooper()).idle()
            tap(R.string.account_create_button)
        }
    }

    private fun signIn(email: String, password: String): LoginEvent {
        login.formState.value!!.apply { username = email; this.password = password }
        login.submit()
        return awaitEvent(login.events)
    }

    @Test
    fun signInWithAGoodPasswordSignsTheUserIn() {
        assertEquals(LoginEvent.SignedIn, signIn("pat@example.com", "Blink-2024"))
        assertEquals("acct-1001", app.users.getUserId())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndAnEmptyEmailIsRefused() {
        val event = signIn("pat@example.com", "not-my-password") as LoginEvent.Error
        assertEquals("The email or password you entered is incorrect.", event.message.message)
        assertEquals(app.visitor.id, app.users.getUserId())

        login.formState.value!!.apply { username = ""; password = "Blink-2024" }
        assertFalse(login.formState.value!!.isLoginEnabled!!)
        login.submit()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(login.events.value!!.consume())
    }

    @Test
    fun aServerThatAsksForACodeLeadsToTheCodeScreenWhereTheTextedCodeSignsIn() {
        val event = signIn("sam@example.com", "Refill-77") as LoginEvent.MfaRequired
        assertEquals(mapOf("sms" to "•••0199"), event.availableMethods)
        assertEquals(app.visitor.id, app.users.getUserId())

        login.continueToMfa()
        assertEquals(R.id.action_loginFragment_to_mfaConfirmationFragment, await(navigator.navigationEvents).actionId)
        assertEquals("•••0199", store.selectedContact)

        // The code screen has a code texted as it opens; the user types the one the server sent.
        val confirm = MfaConfirmationViewModel(app.accounts, store, MfaTracker(tracker), AuthViewModelFactory(tracker))
        await(confirm.state)
        repeat(1200) { if (store.token == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        confirm.state.value!!.code = AccountEndpoints.codes.getValue(store.token!!)
        confirm.submit()
        assertEquals(MfaConfirmationEvent.Verified, await(confirm.events))
        assertEquals("acct-1002", app.users.getUserId())
    }

    @Test
    fun anAccountCreatedThroughTheFourStepsCanSignIn() {
        val create = AccountCreateViewModel(app.accounts, navigator)
        create.formState.value!!.apply { email = "new@example.com"; password = "Fresh-2025"; confirmPassword = "Fresh-2025" }
        create.submit()
        assertEquals(R.id.action_accountCreateFragment_to_accountNameFragment, await(navigator.navigationEvents).actionId)

        val name = AccountNameViewModel(app.accounts, navigator)
        name.accountNameState.value!!.apply { firstName = "Ada"; lastName = "Lane" }
        name.submit()
        awaitAction(R.id.action_accountNameFragment_to_accountGenderDobFragment)

        val genderDob = AccountGenderDobViewModel(app.accounts, navigator)
        genderDob.state.value!!.apply { gender = "female"; dob = "04/12/1990" }
        genderDob.submit()
        awaitAction(R.id.action_accountGenderDobFragment_to_accountPhoneZipFragment)

        val phoneZip = AccountPhoneZipViewModel(app.accounts)
        phoneZip.uiState.value!!.apply { phone = "2015550123"; zip = "10001"; isTermsChecked = true }
        phoneZip.submit()
        awaitEvent(phoneZip.completed)

        val account = server.State.accountByEmail("new@example.com")!!
        assertEquals("Lane", account["last_name"])
        assertEquals("10001", account["zip_code"])
        assertEquals(LoginEvent.SignedIn, signIn("new@example.com", "Fresh-2025"))
        val signedIn = app.accounts.observeAccountChanges().filter { it.email == "new@example.com" }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(LocalDate.of(1990, 4, 12).atStartOfDay(), signedIn.dateOfBirth)
    }

    private fun awaitAction(id: Int) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (navigator.navigationEvents.value?.actionId == id) return
            Thread.sleep(25)
        }
        throw AssertionError("no step to $id; last: ${navigator.navigationEvents.value?.actionId}")
    }

    @Test
    fun aPasswordResetLinkSetsAPasswordThatSignsInAndOnlyAKnownEmailGetsOne() {
        val forgot = ForgotPasswordViewModel(app.accounts)
        forgot.setEmailAddress("pat@example.com")
        await(forgot.form)
        forgot.requestPasswordReset()
        assertTrue(await(forgot.message) is ForgotPasswordEvent.Success)

        // The mailed link opens the reset screen with its token.
        val reset = ResetPasswordViewModel(app.accounts)
        reset.token = AccountEndpoints.resetTokens.keys.last()
        reset.state.value!!.password = "Brand-New-9"
        reset.resetPassword()
        assertTrue(awaitEvent(reset.result))
        assertEquals(LoginEvent.SignedIn, signIn("pat@example.com", "Brand-New-9"))

        val unknown = ForgotPasswordViewModel(app.accounts)
        unknown.setEmailAddress("nobody@example.com")
        await(unknown.form)
        unknown.requestPasswordReset()
        assertTrue(await(unknown.message) is ForgotPasswordEvent.Error)
    }

    /** The sign-in form's forgot-password link asks for the email and has the reset link sent to it. */
    @Test
    fun theSignInFormsForgotPasswordLinkSendsTheResetLink() {
        AccountEndpoints.resetTokens.clear()
        val auth = org.robolectric.Robolectric.buildActivity(AuthenticationActivity::class.java,
            android.content.Intent(app.context, AuthenticationActivity::class.java).putExtra("destination_key", "login")).setup().get()
        val nav = androidx.navigation.Navigation.findNavController(auth, R.id.createAccountNavHost)
        repeat(400) { if (nav.currentDestination?.id == R.id.loginFragment) return@repeat; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val page = auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!.childFragmentManager.primaryNavigationFragment!!
        views(page.requireView()).filterIsInstance<android.widget.TextView>()
            .first { it.text.toString() == auth.getString(R.string.login_forgot_password) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = page.childFragmentManager.findFragmentByTag("ForgotPasswordFragment")!!
        assertTrue(texts(dialog.requireView()).containsAll(listOf(auth.getString(R.string.forgot_password_title), auth.getString(R.string.forgot_password_message))))
        // The email field and the send button, as the user finds them.
        views(dialog.requireView()).filterIsInstance<android.widget.EditText>().first { it.hint?.toString() == auth.getString(R.string.login_email_label) }
            .setText("pat@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        views(dialog.requireView()).filterIsInstance<android.widget.Button>().first { it.text.toString() == auth.getString(R.string.forgot_password_submit) }
            .performClick()
        repeat(400) { if (AccountEndpoints.resetTokens.isNotEmpty()) return@repeat; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals("pat@example.com", AccountEndpoints.resetTokens.values.single()["email"])
        // The form's answer lands (and shows its dialog) before the test ends: landing after it, it opened
        // its dialog while the next test's application was being made.
        await(androidx.lifecycle.ViewModelProvider(dialog)[ForgotPasswordViewModel::class.java].message)
    }

    /**
     * The create-account screen (as the More tab's create-account row opens it) walked to its end: email and
     * password, name, gender and a picked date of birth, phone and zip with the terms and text offers; the last page closes
     * the screen and the server holds every step.
     */
    @Test
    fun creatingAnAccountOnItsFourPagesEndsTheScreen() {
        val screen = AuthScreen("create_account")
        val auth = screen.auth
        fun page() = screen.page()
        fun field(hint: Int) = screen.field(hint)
        fun tap(text: Int) = screen.tap(text)
        fun reach(id: Int) { idleUntil { screen.nav.currentDestination?.id == id }; assertEquals(id, screen.nav.currentDestination?.id) }
        // Each page's labels, the ones its binding colours by a field's error, read their field.
        fun <B : androidx.databinding.ViewDataBinding> binding() = androidx.databinding.DataBindingUtil.getBinding<B>(page())!!
        fun labelled(vararg labels: Pair<android.widget.TextView, Int>) = labels.forEach { (label, text) -> assertEquals(auth.getString(text), label.text.toString()) }
        reach(R.id.accountCreateFragment)
        binding<app.databinding.FragmentAccountCreateBinding>().run { labelled(subtitleLabel to R.string.login_email_label, termsLabel to R.string.account_create_confirm_label) }
        screen.submitCreateAccountPage("walker@example.com", "Walk-2025")

        reach(R.id.accountNameFragment)
        binding<app.databinding.FragmentAccountNameBinding>().run { labelled(titleText to R.string.account_first_name, errorText to R.string.account_last_name) }
        field(R.string.account_first_name).text = "Wren"
        field(R.string.account_last_name).text = "Walker"
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.string.account_continue)

        reach(R.id.accountGenderDobFragment)
        binding<app.databinding.GenderDobFragmentBinding>().run { labelled(dobLabel to R.string.mfa_edit_gender, titleText to R.string.profile_dob) }
        page().findViewById<android.widget.RadioButton>(R.id.radioFemale).performClick()
        field(R.string.account_dob_hint).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.updateDate(1988, 6, 21)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.string.account_continue)

        reach(R.id.accountPhoneZipFragment)
        binding<app.databinding.AccountPhoneZipBinding>().run { labelled(errorText to R.string.account_phone, titleText to R.string.account_zip) }
        field(R.string.account_phone).text = "2015550188"
        field(R.string.account_zip).text = "10002"
        views(page()).filterIsInstance<android.widget.CheckBox>().first { it.text.toString() == auth.getString(R.string.account_terms) }.performClick()
        views(page()).filterIsInstance<android.widget.CheckBox>().first { it.text.toString() == auth.getString(R.string.account_marketing) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.string.account_continue)

        idleUntil { auth.isFinishing }
        assertTrue(auth.isFinishing)
        val account = server.State.accountByEmail("walker@example.com")!!
        assertEquals("Walker", account["last_name"])
        assertEquals("Female", account["gender"])
        assertEquals("10002", account["zip_code"])
        assertTrue(account["dob"].toString().startsWith("1988-07-21"))
        assertEquals(true, account["sms_opt_in"])
    }

    /**
     * A new account the server challenges with a texted code, signed in on the sign-in page: the code page
     * it moves on to, once the code texted as it opened is on the server.
     */
    private fun codePageOf(email: String, password: String, phone: String): androidx.fragment.app.Fragment {
        server.State.newAccount(email, password).apply { this["should_mfa_challenge"] = true; this["mobile_number"] = phone }
        val screen = AuthScreen("login")
        val host = screen.auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!
        idleUntil { screen.nav.currentDestination?.id == R.id.loginFragment }
        val signIn = androidx.databinding.DataBindingUtil.getBinding<app.databinding.LoginFragmentBinding>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        signIn.usernameInput.setText(email)
        signIn.passwordInput.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        signIn.loginButton.performClick()

        idleUntil { screen.nav.currentDestination?.id == R.id.mfaConfirmationFragment }
        val codeScreen = host.childFragmentManager.primaryNavigationFragment!!
        val sent = sentCodes(codeScreen)
        idleUntil { sent.token?.let { it in AccountEndpoints.codes } == true }
        return codeScreen
    }

    /** The code page's store of the code sent: its token and the contact it went to. */
    private fun sentCodes(codeScreen: androidx.fragment.app.Fragment) = MfaConfirmationViewModel::class.java.getDeclaredField("authenticationDataStore")
        .apply { isAccessible = true }.get(androidx.lifecycle.ViewModelProvider(codeScreen)[MfaConfirmationViewModel::class.java]) as LoginDataStore

    /**
     * A challenged account signing in on the sign-in page types three wrong codes on the code page; asking
     * for another code then shows the too-many-attempts dialog, as the server sends no more. The page shows
     * one verify button and one send-a-new-code control, the ones tapped (it showed a second, idle, pair).
     */
    @Test
    fun askingForAnotherCodeAfterThreeWrongOnesShowsTooManyAttempts() {
        val codeScreen = codePageOf("lockout@example.com", "Lock-2024", "2015550142")
        val auth = codeScreen.requireActivity()
        val page = androidx.databinding.DataBindingUtil.getBinding<app.databinding.MfaConfirmationBinding>(codeScreen.requireView())!!
        val codes = androidx.lifecycle.ViewModelProvider(codeScreen)[MfaConfirmationViewModel::class.java]
        val sent = sentCodes(codeScreen)
        val wrong = if (AccountEndpoints.codes.getValue(sent.token!!) == "0000") "1111" else "0000"
        fun shown(text: Int) = views(codeScreen.requireView()).filterIsInstance<android.widget.TextView>()
            .single { it.isShown && it.text.toString() == auth.getString(text) }
        val verify = shown(R.string.mfa_confirmation_verify)
        repeat(3) {
            page.codeInput.setText(wrong)
            idleUntil { verify.isEnabled }
            verify.performClick()
            idleUntil { codes.state.value!!.errorMessage != null && verify.isEnabled }
        }

        shown(R.string.mfa_confirmation_resend).performClick()
        var dialog: androidx.fragment.app.DialogFragment? = null
        idleUntil { dialog = codeScreen.childFragmentManager.findFragmentByTag("TooManyAttemptsDialogFragment") as androidx.fragment.app.DialogFragment?; dialog?.view != null }
        assertTrue(texts(dialog!!.requireView()).containsAll(listOf(R.string.mfa_too_many_attempts_title, R.string.mfa_too_many_attempts_message).map { auth.getString(it) }))
    }

    /**
     * The sign-in page's create-account link opens the create-account page; an email that already has an
     * account is refused there with the server's words.
     */
    @Test
    fun theSignInPagesCreateAccountLinkRefusesAnEmailInUse() {
        val screen = AuthScreen("login")
        val nav = screen.nav
        idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        views(screen.page()).filterIsInstance<android.widget.TextView>().first { it.text.toString() == screen.auth.getString(R.string.login_create_account) }.performClick()

        idleUntil { nav.currentDestination?.id == R.id.accountCreateFragment }
        screen.submitCreateAccountPage("pat@example.com", "Walk-2025")

        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals("An account with this email already exists.", shown.text.toString())
        assertEquals(R.id.accountCreateFragment, nav.currentDestination?.id)
    }

    /** The code page's ask for another code (before any wrong one) has a new code texted and says so. */
    @Test
    fun askingForAnotherCodeTextsANewOne() {
        val codeScreen = codePageOf("resend@example.com", "Resend-2024", "2015550143")
        val sent = sentCodes(codeScreen)
        val first = sent.token
        assertTrue(texts(codeScreen.requireView()).containsAll(listOf(R.string.verification_code_label, R.string.verification_no_code).map { codeScreen.getString(it) }))

        // The page's send-a-new-code link, as the user finds it.
        views(codeScreen.requireView()).filterIsInstance<android.widget.TextView>()
            .first { it.text.toString() == codeScreen.getString(R.string.mfa_confirmation_resend) }.performClick()

        val resent = codeScreen.getString(R.string.mfa_confirmation_resent, sent.selectedContact)
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == resent }
        assertEquals(resent, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(sent.token != first && sent.token in AccountEndpoints.codes)
    }

    /**
     * A signed-in member's change verified by a texted code, as the profile form opens the method page: a wrong
     * code is refused on the code page with the server's words, and the page stays open.
     */
    @Test
    fun aWrongCodeForAMembersChangeIsRefusedOnTheCodePage() {
        app.signInPat()
        aWrongCodeForHerChangeIsRefused()
    }

    /**
     * A member signed in on the start screen's form (no code asked), then changing her phone: a wrong code is refused
     * too (the form's email and password stayed in the store, and the code page signed her in again with them instead).
     */
    @Test
    fun aMemberSignedInOnTheStartsFormHasAWrongCodeForHerChangeRefused() {
        val start = signInOnTheStartsForm("pat@example.com", "Blink-2024")
        idleUntil { shadowOf(start).nextStartedActivity?.component?.className == com.lanrono.blinkandroid.reverie.MainReverieActivity::class.java.name }
        assertEquals("acct-1001", app.users.getUserId())
        aWrongCodeForHerChangeIsRefused()
    }

    /** The pharmacy start screen with [email] and [password] typed into its sign-in form, submitted. */
    private fun signInOnTheStartsForm(email: String, password: String): com.lanrono.blinkandroid.ReverieStartActivity {
        app.awaitMedicationLoad()
        val start = org.robolectric.Robolectric.buildActivity(com.lanrono.blinkandroid.ReverieStartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.ReverieStartBinding>(start.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        form.emailField.setText(email)
        form.phoneField.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        form.continueButton.performClick()
        return start
    }

    /**
     * A member signed in on the start screen's form with a texted code, then changing her email: the method page offers
     * her own email (it offered only the sign-in's masked phone, the sign-in's kind of check being left in the store).
     */
    @Test
    fun aMemberSignedInWithACodeIsOfferedHerOwnEmailForHerChange() {
        val start = signInOnTheStartsForm("sam@example.com", "Refill-77")
        val auth = org.robolectric.Robolectric.buildActivity(AuthenticationActivity::class.java, awaitNextStarted(start)).setup().get()
        idleUntil { androidx.navigation.Navigation.findNavController(auth, R.id.createAccountNavHost).currentDestination?.id == R.id.mfaConfirmationFragment }
        verifyTextedCode(auth)
        idleUntil { app.users.getUserId() == "acct-1002" }

        val screen = AuthScreen("mfa_method") {
            putIntegerArrayListExtra("verification_fields_key", arrayListOf(R.string.mfa_edit_email)); putExtra("verification_result_key", 773000)
        }
        idleUntil { screen.nav.currentDestination?.id == R.id.mfaMethodFragment }
        val list = androidx.databinding.DataBindingUtil.getBinding<app.databinding.MfaMethodBinding>(screen.page())!!.optionsList
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 8000); list.childCount > 0 }
        assertTrue(texts(list).toString(), texts(list).any { it.contains("sam@example.com") })
    }

    /** Pat's phone change, as the profile form opens the method page: a wrong code is refused on the code page with the server's words. */
    private fun aWrongCodeForHerChangeIsRefused() {
        val screen = AuthScreen("mfa_method") {
            putIntegerArrayListExtra("verification_fields_key", arrayListOf(R.string.mfa_edit_phone)); putExtra("verification_result_key", 773000)
        }
        idleUntil { screen.nav.currentDestination?.id == R.id.mfaMethodFragment }
        val methods = androidx.databinding.DataBindingUtil.getBinding<app.databinding.MfaMethodBinding>(screen.page())!!
        var phone: app.databinding.MfaItemBinding? = null
        idleUntil {
            val list = methods.optionsList.apply { measure(0, 0); layout(0, 0, 1080, 8000) }
            phone = (0 until list.childCount).firstNotNullOfOrNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? app.databinding.MfaItemBinding }
            phone != null
        }
        phone!!.optionRadio.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        methods.saveButton.performClick()
        idleUntil { screen.nav.currentDestination?.id == R.id.mfaConfirmationFragment }
        val codeScreen = screen.auth.supportFragmentManager.findFragmentById(R.id.createAccountNavHost)!!.childFragmentManager.primaryNavigationFragment!!
        val sent = sentCodes(codeScreen)
        idleUntil { sent.token?.let { it in AccountEndpoints.codes } == true }

        val page = androidx.databinding.DataBindingUtil.getBinding<app.databinding.MfaConfirmationBinding>(codeScreen.requireView())!!
        page.codeInput.setText(if (AccountEndpoints.codes.getValue(sent.token!!) == "0000") "1111" else "0000")
        idleUntil { page.cancelButton.isEnabled }
        page.cancelButton.performClick()

        val codes = androidx.lifecycle.ViewModelProvider(codeScreen)[MfaConfirmationViewModel::class.java]
        idleUntil { codes.state.value!!.errorMessage != null }
        assertEquals("That code is not right.", codes.state.value!!.errorMessage)
        assertFalse(screen.auth.isFinishing)
    }

    /**
     * The method page's save with no contact picked is told to choose one, and the page stays (works as written).
     * Save is the page's one button beside the contact rows (two blank, idle ones showed under it).
     */
    @Test
    fun theMethodPagesSaveWithNoContactPickedAsksForOne() {
        app.signInPat()
        val screen = AuthScreen("mfa_method") {
            putIntegerArrayListExtra("verification_fields_key", arrayListOf(R.string.mfa_edit_phone)); putExtra("verification_result_key", 773000)
        }
        idleUntil { screen.nav.currentDestination?.id == R.id.mfaMethodFragment }
        val buttons = views(screen.page()).filterIsInstance<android.widget.Button>().filter { it.isShown && it !is android.widget.CompoundButton }
        assertEquals(listOf(screen.auth.getString(R.string.mfa_method_save)), buttons.map { it.text.toString() })
        buttons.single().performClick()
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }

        val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(screen.auth.getString(R.string.mfa_method_choose), told.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.mfaMethodFragment, screen.nav.currentDestination?.id)
        assertFalse(screen.auth.isFinishing)
    }

    /**
     * The sign-in page's remember-this-device box starts as the device was left (remembered until turned
     * off); unticked at a sign-in, it is unticked on the next sign-in page too.
     */
    @Test
    fun theSignInPagesRememberDeviceBoxKeepsTheLastChoice() {
        fun signInPage(): app.databinding.LoginFragmentBinding {
            val screen = AuthScreen("login")
            idleUntil { screen.nav.currentDestination?.id == R.id.loginFragment }
            return androidx.databinding.DataBindingUtil.getBinding(screen.page())!!
        }
        val form = signInPage()
        assertTrue(form.rememberMeCheckBox.isChecked)
        form.rememberMeCheckBox.performClick()
        form.usernameInput.setText("pat@example.com")
        form.passwordInput.setText("Blink-2024")
        shadowOf(Looper.getMainLooper()).idle()
        form.loginButton.performClick()
        idleUntil { app.users.getUserId() == "acct-1001" }
        assertEquals("acct-1001", app.users.getUserId())

        assertFalse(signInPage().rememberMeCheckBox.isChecked)
    }

    /** The sign-in page's eye shows the typed password, and a second tap hides it again. */
    @Test
    fun theSignInPagesEyeShowsAndHidesThePassword() {
        val screen = AuthScreen("login")
        idleUntil { screen.nav.currentDestination?.id == R.id.loginFragment }
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.LoginFragmentBinding>(screen.page())!!
        val eye = (0 until (form.root as android.view.ViewGroup).childCount).map { (form.root as android.view.ViewGroup).getChildAt(it) }
            .filterIsInstance<android.widget.ImageView>().single()
        val hidden = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        assertEquals(hidden, form.passwordInput.inputType)

        eye.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, form.passwordInput.inputType)
        eye.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(hidden, form.passwordInput.inputType)
    }

    /**
     * A member with an unfinished account (email and password only, as the onboarding's account page makes it) who switched to
     * the discount experience is, when she checks out, taken on at the first step her account lacks (her name).
     */
    @Test
    fun anUnfinishedAccountIsTakenToItsNameStepAtCheckout() {
        app.accounts.registerAccount("half.way@example.com", "Half-2025", false, true, false).blockingAwait()
        // as the pharmacy's More tab switch to the discount experience does (SwitchExperienceViewModel)
        app.accounts.setPushEnabled(true)
        val host = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.lanrono.blinkandroid.ecomm.CheckoutFlow(app.cart, app.accounts).startCheckout(host, "metformin-500", "metformin-500-60-edlp", 60f, null)

        val auth = org.robolectric.Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = androidx.navigation.Navigation.findNavController(auth, R.id.createAccountNavHost)
        idleUntil { nav.currentDestination?.id == R.id.accountNameFragment }
        assertEquals(R.id.accountNameFragment, nav.currentDestination?.id)
    }

    /** A wrong password on the sign-in page is told with the server's words, and the screen stays open. */
    @Test
    fun theSignInPageTellsAWrongPasswordWithTheServersWords() {
        val screen = AuthScreen("login")
        idleUntil { screen.nav.currentDestination?.id == R.id.loginFragment }
        val signIn = androidx.databinding.DataBindingUtil.getBinding<app.databinding.LoginFragmentBinding>(screen.page())!!
        signIn.usernameInput.setText("pat@example.com")
        signIn.passwordInput.setText("not-my-password")
        shadowOf(Looper.getMainLooper()).idle()
        signIn.loginButton.performClick()

        idleUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val told = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("The email or password you entered is incorrect.", told.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertFalse(screen.auth.isFinishing)
    }

    /** The create-account page's sign-in link opens the sign-in page. */
    @Test
    fun theCreateAccountPagesSignInLinkOpensTheSignInPage() {
        val screen = AuthScreen("create_account")
        idleUntil { screen.nav.currentDestination?.id == R.id.accountCreateFragment }
        views(screen.page()).filterIsInstance<android.widget.TextView>().first { it.text.toString() == screen.auth.getString(R.string.account_create_sign_in) }.performClick()
        idleUntil { screen.nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, screen.nav.currentDestination?.id)
    }

    /**
     * A challenged account's code refused on the code page, then the texted one typed: the sign-in's email and password,
     * checked with the code, stay for the second try, which signs her in and leaves no error shown (works as written).
     */
    @Test
    fun theTextedCodeTypedAfterAWrongOneSignsIn() {
        val codeScreen = codePageOf("retry@example.com", "Retry-2024", "2015550144")
        val page = androidx.databinding.DataBindingUtil.getBinding<app.databinding.MfaConfirmationBinding>(codeScreen.requireView())!!
        val codes = androidx.lifecycle.ViewModelProvider(codeScreen)[MfaConfirmationViewModel::class.java]
        val sent = sentCodes(codeScreen)
        val right = AccountEndpoints.codes.getValue(sent.token!!)
        page.codeInput.setText(if (right == "0000") "1111" else "0000")
        idleUntil { page.cancelButton.isEnabled }
        page.cancelButton.performClick()
        idleUntil { codes.state.value!!.errorMessage != null && page.cancelButton.isEnabled }
        assertEquals("That code is not right.", codes.state.value!!.errorMessage)
        page.codeInput.setText(right)
        idleUntil { page.cancelButton.isEnabled }
        page.cancelButton.performClick()
        val auth = codeScreen.requireActivity()
        idleUntil { auth.isFinishing }
        assertTrue(auth.isFinishing)
        val hers = server.State.accounts.entries.single { it.value["email"] == "retry@example.com" }.key
        idleUntil { app.users.getUserId() == hers }
        assertEquals(hers, app.users.getUserId())
        assertNull(codes.state.value!!.errorMessage)
    }
}
