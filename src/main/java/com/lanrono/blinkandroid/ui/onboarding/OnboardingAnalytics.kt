package com.lanrono.blinkandroid.ui.onboarding

import com.lanrono.blinkandroid.util.TrackingUtils

/**
 * The onboarding screen's analytics, sent through TrackingUtils under the "Onboarding" page as the
 * first generation's onboarding sends its sign-in and search clicks.
 */
object OnboardingAnalytics {
    private const val PAGE = "Onboarding"

    fun onScreenShown() = TrackingUtils.trackEventWithPage("Screen Shown", PAGE)

    fun onSearchMedsClicked() = TrackingUtils.trackEventWithPage("Search", PAGE)

    fun onSignInClicked() = TrackingUtils.trackEventWithPage("Login Clicked", PAGE)

    fun onCreateAccountClicked() = TrackingUtils.trackEventWithPage("Create Account Clicked", PAGE)
}
