package com.lanrono.blinkandroid.reverie.onboarding

import com.lanrono.blinkandroid.R

/**
 * Use case to determine whether the onboarding footer
 * should be shown or hidden.
 */
object FooterUseCase {
    /**
     * Returns true only for the six onboarding pages listed; any other id, including ids outside
     * the onboarding graph, hides the footer.
     */
    fun shouldShowFooter(currentPageId: Int): Boolean {
        return when (currentPageId) {
            R.id.insuranceCheckFragment,
            R.id.authenticationFragment,
            R.id.verificationFragment,
            R.id.rxCheckFragment,
            R.id.rxLookupFragment,
            R.id.hipaaFormFragment -> true
            else -> false
        }
    }
}
