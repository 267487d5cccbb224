/*
 * Backs the immediate-refill confirmation. On creation it posts display data: the store's
 * medication text, today as the order date, and today plus the delivery delta as the deliver-by
 * date. goToSubmit records the current moment as the raw new date and navigates to the submit
 * step.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController

import dates.DateParser
import dates.formatDate
import dates.plusDays
import dates.toRawString

class ConfirmProcessNowViewModel(
    private val navigationController: TaltaZoNavigationController,
    private val dataStore: TaltaZoDataStore,
    private val dateParser: DateParser
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _confirmProcessNowData = MutableLiveData<ConfirmProcessNowData>()
    val confirmProcessNowData: LiveData<ConfirmProcessNowData> = _confirmProcessNowData

    private val _confirmProcessNowState = MutableLiveData<ConfirmProcessNowState>()
    val confirmProcessNowState: LiveData<ConfirmProcessNowState> = _confirmProcessNowState

    init {
        val now = dateParser.now()
        // The value is posted, so confirmProcessNowData stays null until the main thread delivers
        // it.
        _confirmProcessNowData.postValue(
            ConfirmProcessNowData(
                dataStore.medName,
                dataStore.medDescription,
                now.plusDays(dataStore.deliveryDelta ?: 0).formatDate(),
                now.formatDate()
            )
        )
    }

    fun goToSubmit() {
        // Now is read again rather than reusing the init value, so the stored date reflects when
        // the button was tapped.
        dataStore.rawNewDate = dateParser.now().toRawString()
        navigationController.navigateFromConfirmToSubmitChange()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
