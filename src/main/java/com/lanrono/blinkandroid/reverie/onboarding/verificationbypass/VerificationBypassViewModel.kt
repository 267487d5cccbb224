/*
 * Moves onboarding past the verification bypass step by calling the shared navigation flow's
 * openSignIn with true.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass

import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow

class VerificationBypassViewModel(
    private val onboardingNavigationFlow: OnboardingNavigationFlow
) : ViewModel() {

    fun goToNext() {
        onboardingNavigationFlow.openSignIn(true)
    }
}
