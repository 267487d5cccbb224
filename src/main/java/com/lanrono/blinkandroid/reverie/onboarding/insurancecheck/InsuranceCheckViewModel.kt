/*
 * Owns the InsuranceCheckData instance and submits it through PrescriptionApi.submitInsurance.
 * submitData raises isLoading and sends the fields. When the call completes, it clears isLoading
 * and asks the onboarding flow to move past the insurance page. On error it logs, clears isLoading
 * and emits InsuranceError for the fragment. Subscriptions are held in a CompositeDisposable,
 * which is disposed when the view model is cleared.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingPage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import logging.AppLogger
import app.prescriptions.mapping.PrescriptionApi
import app.util.SingleLiveEvent
import javax.inject.Inject

class InsuranceCheckViewModel @Inject constructor(
    private val onboardingNavigationFlow: OnboardingNavigationFlow,
    private val reverieRepository: PrescriptionApi
) : ViewModel() {
    private val _insuranceCheckData = MutableLiveData<InsuranceCheckData>()
    val insuranceCheckData: LiveData<InsuranceCheckData> = _insuranceCheckData

    private val _insuranceCheckState = SingleLiveEvent<InsuranceCheckState>()
    val insuranceCheckState: LiveData<InsuranceCheckState> = _insuranceCheckState

    private val disposables = CompositeDisposable()

    /**
     * The data is created once here, so the same instance survives configuration changes and keeps
     * what the user typed.
     */
    init {
        _insuranceCheckData.value = InsuranceCheckData()
    }

    private fun goToNext() {
        onboardingNavigationFlow.moveToNextFragment(OnboardingPage.INSURANCE_CHECK)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun submitData() {
        _insuranceCheckData.value?.isLoading = true
        // Null fields are sent as empty strings, so a government submission with untouched Rx
        // fields sends three empty strings; a missing exit token also falls back to an empty
        // string.
        disposables += reverieRepository.submitInsurance(
            onboardingNavigationFlow.exitToken.orEmpty(),
            _insuranceCheckData.value?.isGovernment,
            _insuranceCheckData.value?.planName.orEmpty(),
            _insuranceCheckData.value?.memberId.orEmpty(),
            _insuranceCheckData.value?.rxBin.orEmpty(),
            _insuranceCheckData.value?.rxPcn.orEmpty(),
            _insuranceCheckData.value?.rxGroup.orEmpty()
        )
            .subscribeBy(
                onError = {
                    AppLogger.logError(it)
                    _insuranceCheckData.value?.isLoading = false
                    _insuranceCheckState.postValue(InsuranceCheckState.InsuranceError)
                },
                onComplete = {
                    _insuranceCheckData.value?.isLoading = false
                    goToNext()
                }
            )
    }
}
