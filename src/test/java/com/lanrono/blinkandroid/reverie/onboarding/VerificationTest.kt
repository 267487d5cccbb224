package com.lanrono.blinkandroid.reverie.onboarding

import analytics.AnalyticsTracker
import app.testing.StandInApp
import app.testing.idleUntil as waitFor
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationCodeEvent
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationTracker
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationViewModel
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding's code check: a patient the stand-in finds by last name and phone gets an exit
 * token, asks for a code, is refused a wrong one and moves on to authentication with the right one,
 * after which sign-in no longer needs the bypass page.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aWrongCodeIsRefusedAndTheTextedCodeLeadsToAuthentication() {
        val prescriptions = app.prescriptions
        val flow = OnboardingNavigationFlow()
        flow.exitToken = prescriptions.verifyUser("Rivera", "04/12/1985", "4155550100").blockingGet().result.exitToken
        flow.userPhoneNumber = "4155550100"
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
        val viewModel = VerificationViewModel(flow, prescriptions, VerificationTracker(tracker))

        viewModel.getVerificationCode()
        waitFor { viewModel.verificationCodeEvent.value != null }
        assertEquals(VerificationCodeEvent.CodeSent("4155550100"), viewModel.verificationCodeEvent.value)

        viewModel.verifyCode("000000")
        waitFor { viewModel.twoFAData.value!!.verificationError == true }
        assertEquals(R.string.code_does_not_match, viewModel.twoFAData.value!!.verificationErrorMessageRes)

        // The code the stand-in texts for this token.
        val code = (100000 + Math.abs(flow.exitToken!!.hashCode()) % 900000).toString()
        viewModel.verifyCode(code)
        waitFor { flow.observeNavDirections().value != null }
        assertEquals(R.id.action_verificationFragment_to_authenticationFragment, flow.observeNavDirections().value!!.actionId)
        assertEquals(VerificationCodeEvent.ClearToken, viewModel.verificationCodeEvent.value)

        // Verified, the toolbar's sign-in goes straight to the sign-in page, not the bypass page.
        flow.openSignIn()
        waitFor { flow.observeNavDirections().value!!.actionId == R.id.action_global_signInFragment }
        assertEquals(R.id.action_global_signInFragment, flow.observeNavDirections().value!!.actionId)
    }
}
