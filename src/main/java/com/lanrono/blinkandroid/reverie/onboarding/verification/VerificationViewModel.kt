/*
 * Handles the verification step. It requests a code and checks the entered code through the
 * injected API, using the exit token held by the navigation flow. Results go out as one-shot
 * events and through the 2FA data LiveData. Failures are counted per instance, and reaching a
 * limit triggers an event or an error flag. A successful check posts ClearToken and advances the
 * navigation flow, and all subscriptions are disposed in onCleared.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.prescriptions.mapping.PrescriptionApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

@HiltViewModel
class VerificationViewModel @Inject constructor(
    private val onboardingNavigationFlow: OnboardingNavigationFlow,
    private val reverieRepository: PrescriptionApi,
    private val tracker: VerificationTracker
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _verificationCodeEvent = app.util.SingleLiveEvent<VerificationCodeEvent>()
    val verificationCodeEvent: LiveData<VerificationCodeEvent> = _verificationCodeEvent
    /**
     * Counts only failed requests and is never reset, so it lasts as long as the view model.
     */
    private var getVerificationCodeCount = 0
    private var verifyCodeCount = 0
    private val _twoFAData = MutableLiveData<TwoFactorAuthenticationData>()
    val twoFAData: LiveData<TwoFactorAuthenticationData> = _twoFAData

    init {
        // Set at construction so that the value?. calls in verifyCode always find an object to
        // update.
        _twoFAData.value = TwoFactorAuthenticationData()
    }

    private fun goToNext() =
        onboardingNavigationFlow.moveToNextFragment(OnboardingPage.VERIFICATION)

    fun getVerificationCode() {
        tracker.trackSendAnotherCodeClick()
        // Without an exit token nothing is requested and no event is posted.
        onboardingNavigationFlow.exitToken?.let { exitToken ->
            disposables += reverieRepository.confirmExit(exitToken)
                .subscribeBy(
                    onError = {
                        getVerificationCodeCount++
                        if (getVerificationCodeCount == GET_VERIFICATION_CODE_COUNT_MAX) {
                            // Because the check uses ==, this fires only on the third failure; a
                            // fourth failure takes the count to 4 and posts nothing.
                            _verificationCodeEvent.postValue(VerificationCodeEvent.CodeRequestLimitExceeded)
                            tracker.trackRequestLimitReached()
                        }
                    },
                    onComplete = {
                        _verificationCodeEvent.postValue(
                            VerificationCodeEvent.CodeSent(onboardingNavigationFlow.userPhoneNumber.toString())
                        )
                    }
                )
        }
    }

    override fun onCleared() {
        // Disposing stops any pending request from calling back after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    fun verifyCode(codeEntered: String) {
        onboardingNavigationFlow.exitToken?.let { exitToken ->
            disposables += reverieRepository.verifyExitCode(exitToken, codeEntered)
                .subscribeBy(
                    onError = {
                        _twoFAData.value?.showError(R.string.code_does_not_match)
                        verifyCodeCount++
                        if (verifyCodeCount == VERIFY_CODE_COUNT_MAX) {
                            // On the fifth failure the limit message goes to showError after the
                            // mismatch message and the flag is set; from the sixth failure on,
                            // only the mismatch message is shown.
                            _twoFAData.value?.showError(R.string.code_verification_limit_exceeded)
                            _twoFAData.value?.codeVerificationLimitExceeded = true
                            tracker.trackVerifyLimitReached()
                        }
                    },
                    onComplete = {
                        _verificationCodeEvent.postValue(VerificationCodeEvent.ClearToken)
                        goToNext()
                    }
                )
        }
    }
}
