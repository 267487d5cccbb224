/*
 * Connects onboarding screens to OnboardingNavigationFlow: it exposes the flow's navigation and
 * initial-page LiveData, forwards sign-in and manual-mode calls, and keeps per-page display state
 * for progress and footer.
 */
package com.lanrono.blinkandroid.reverie.onboarding

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.reactivex.disposables.CompositeDisposable

class OnboardingViewModel(
    private val onboardingNavigationFlow: OnboardingNavigationFlow,
    private val accountRepository: AccountService,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _onboardingActivityData = MutableLiveData<OnboardingActivityData>()
    val onboardingActivityData: LiveData<OnboardingActivityData> = _onboardingActivityData

    val navigation: LiveData<NavDirections>
    val initPage: LiveData<InitialPage>

    init {
        _onboardingActivityData.postValue(OnboardingActivityData())
        // resetData must run before the two fields below read the LiveData, otherwise they would
        // hold instances the flow no longer posts to.
        onboardingNavigationFlow.resetData()
        navigation = onboardingNavigationFlow.observeNavDirections()
        initPage = onboardingNavigationFlow.observeInitialPage()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun openSignIn() {
        onboardingNavigationFlow.openSignIn()
    }

    fun setIsManual(isManual: Boolean) = onboardingNavigationFlow.setManual(isManual)

    /**
     * Changes the current data object in place; because init fills it with postValue, the ?. calls
     * do nothing until that post has been delivered.
     */
    fun updatePage(pageId: Int) {
        val progress = ProgressUseCase.getProgressAmount(pageId, onboardingNavigationFlow.isManual())
        if (progress != null) {
            _onboardingActivityData.value?.progress = progress
            _onboardingActivityData.value?.showProgress = true
        } else {
            _onboardingActivityData.value?.showProgress = false
        }
        _onboardingActivityData.value?.showFooter = FooterUseCase.shouldShowFooter(pageId)
    }

    fun useEvdeDex() = accountRepository.isEmailVerified()

}
