/*
 * Drives SignInViewModel against the accounts of a StandInApp that is built for each test and
 * closed after it. The signIn helper makes a fresh view model and navigation flow for every
 * attempt, but each attempt shares the LoginDataStore the test passes in. That is why the second
 * attempt's MFA outcome can be read from the store the test holds. Each attempt fills the form,
 * clicks login and idles until a login state has been posted.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import analytics.AnalyticsTracker
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding sign-in page's refusals: a wrong password shows the server's message and leaves
 * the visitor signed out, and an account the server challenges goes on to the code step.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    private fun signIn(email: String, password: String, store: LoginDataStore): LoginStates? {
        // The handler returns null for every call, so the tracker's calls record nothing.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val viewModel = SignInViewModel(app.accounts, OnboardingNavigationFlow(), AuthenticationTracker(tracker), store)
        // The form is edited in place on the LiveData's current value, so it must already be
        // non-null as soon as the view model is built.
        viewModel.authenticationData.value!!.apply { emailAddress = email; this.password = password }
        viewModel.handleLoginClick()
        // The login runs asynchronously, so without this wait loginState would still be null.
        idleUntil { viewModel.loginState.value != null }
        return viewModel.loginState.value
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndAChallengedAccountGoesToTheCodeStep() {
        val store = LoginDataStore(app.accounts)
        assertEquals(LoginStates.Error(message = "The email or password you entered is incorrect."), signIn("pat@example.com", "not-my-password", store))
        // The user id stays the visitor's, so the refused password replaced nothing.
        assertEquals(app.visitor.id, app.users.getUserId())

        assertEquals(LoginStates.MfaRequired, signIn("sam@example.com", "Refill-77", store))
        assertEquals(MfaMethodMode.NO_MATCH, store.mfaMethod)
    }
}
