/*
 * Drives the Rx check step. It logs page analytics on creation, keeps one RxCheckData for the
 * screen, and hands the continue action to the onboarding flow.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingPage
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RxCheckViewModel @Inject constructor(
    private val onboardingNavigationFlow: OnboardingNavigationFlow,
    private val tracker: RxCheckTracker
): ViewModel() {
    private val disposables = CompositeDisposable()

    private val _rxCheckData = MutableLiveData<RxCheckData>()
    val rxCheckData: LiveData<RxCheckData> = _rxCheckData

    init {
        tracker.trackPageVisitVerifyRx()
        tracker.trackRxCheckScreen()

        _rxCheckData.value = RxCheckData()
    }

    /**
     * Logs the click before asking the flow to leave the RX_CHECK page.
     */
    fun goToNext() {
        tracker.trackContinueClicked()
        onboardingNavigationFlow.moveToNextFragment(OnboardingPage.RX_CHECK)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setSelection(noSelected: Boolean) {
        tracker.trackCardSelected(noSelected)
        // The value is set in init, so the safe call finds it. Changing it in place does not
        // notify LiveData observers; the update relies on RxCheckData's own binding notifications.
        _rxCheckData.value?.noSelected = noSelected
    }

}
