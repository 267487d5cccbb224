/*
 * Holds the onboarding flow's routing state and turns each step into a NavDirections value, posted
 * on a LiveData that the view model exposes. The manual flag set through setManual also posts the
 * starting page. The verified and requiresInsurance flags decide which screen follows, and
 * exitToken is attached to each direction here that leads to authentication. Because values go out
 * with postValue, several posts made before the main thread runs leave only the last one for
 * observers.
 */
package com.lanrono.blinkandroid.reverie.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationFragmentDirections
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInFragmentDirections
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckFragmentDirections
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckFragmentDirections
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupFragmentDirections
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationFragmentDirections

class OnboardingNavigationFlow {
    private var fragmentLiveData = MutableLiveData<NavDirections>()
    private var initialPageLiveData = MutableLiveData<InitialPage>()
    private var isManual = true  // Manual flow by default
    var exitToken: String? = null
    var userPhoneNumber: String? = null
    private var isVerified = false  // Flag to indicate if verification is successful
    var requiresInsurance = false // Track if the user requires insurance

    fun observeNavDirections(): LiveData<NavDirections> = fragmentLiveData
    fun observeInitialPage(): LiveData<InitialPage> = initialPageLiveData

    /**
     * Until moveToNextFragment has passed the verification page, sign-in goes through the bypass
     * page unless the caller passes bypassVerification = true; the view model calls this without
     * an argument, so it gets the default false.
     */
    fun openSignIn(bypassVerification: Boolean = false) {
        if (!isVerified && !bypassVerification) {
            // Navigate to VerificationBypassFragment by default
            fragmentLiveData.postValue(CustomNavDirections(R.id.action_global_verificationBypassFragment))
        } else {
            // If verified or bypass was performed, go to SignInFragment
            fragmentLiveData.postValue(CustomNavDirections(R.id.action_global_signInFragment))
        }
    }

    fun goToCreateAccountFragment() {
        fragmentLiveData.postValue(SignInFragmentDirections.actionSignInFragmentToAuthenticationFragment())
    }

    fun goToHipaaFormFragment(attestation: Attestation) {
        fragmentLiveData.postValue(AuthenticationFragmentDirections.actionAuthenticationFragmentToHipaaFormFragment(attestation))
    }

    fun goToSignInFragment() {
        fragmentLiveData.postValue(AuthenticationFragmentDirections.actionAuthenticationFragmentToSignInFragment())
    }

    fun showLandlineError() {
        fragmentLiveData.postValue(RxLookupFragmentDirections.actionRxLookupFragmentToLandlineErrorFragment())
    }

    fun showRxError() {
        fragmentLiveData.postValue(RxLookupFragmentDirections.actionRxLookupFragmentToRxErrorFragment())
    }

    fun moveToNextFragment(page: OnboardingPage) {
        // Leaving the verification page means the code was accepted: sign-in skips the bypass page.
        if (page == OnboardingPage.VERIFICATION) isVerified = true
        fragmentLiveData.postValue(
            when (page) {
                OnboardingPage.VERIFICATION -> when {
                    // When insurance is required, the insurance check comes before authentication.
                    requiresInsurance -> VerificationFragmentDirections.actionVerificationFragmentToInsuranceCheckFragment()
                    else -> VerificationFragmentDirections.actionVerificationFragmentToAuthenticationFragment().setExitToken(exitToken)
                }
                OnboardingPage.RX_CHECK -> RxCheckFragmentDirections.actionRxCheckFragmentToRxLookupFragment()
                // isManual is tested first, so in the manual flow the lookup always leads to
                // verification, and requiresInsurance matters here only for the deeplink flow; for
                // example, isManual = false with requiresInsurance = true goes to the insurance
                // check.
                OnboardingPage.RX_LOOKUP -> when {
                    isManual -> RxLookupFragmentDirections.actionRxLookupFragmentToVerificationFragment()
                    requiresInsurance -> RxLookupFragmentDirections.actionRxLookupFragmentToInsuranceCheckFragment()
                    else -> RxLookupFragmentDirections.actionRxLookupFragmentToAuthenticationFragment().setExitToken(exitToken)
                }
                OnboardingPage.INSURANCE_CHECK -> InsuranceCheckFragmentDirections.actionInsuranceCheckFragmentToAuthenticationFragment().setExitToken(exitToken)
            }
        )
    }

    fun isManual() = isManual

    fun setManual(isManual: Boolean) {
        this.isManual = isManual
        if (isManual) {
            initialPageLiveData.postValue(InitialPage.RX_CHECK)
        } else {
            initialPageLiveData.postValue(InitialPage.RX_LOOKUP)
        }
    }

    /**
     * Swaps in fresh LiveData instances instead of clearing their values, so a new screen does not
     * replay the last direction. Observers still attached to the old instances stop receiving
     * posts, so this must run before observeNavDirections and observeInitialPage, as the view
     * model's init does. The flags and exitToken are left as they are.
     */
    fun resetData() {
        fragmentLiveData = MutableLiveData<NavDirections>()
        initialPageLiveData = MutableLiveData<InitialPage>()
    }
}
