/*
 * Holds the date-change page data and sends the change to the prescription API. initPage must run
 * before submitDate, since submitDate reads the selected reason, note and loading flag from the
 * object set there. The call's completion or error is posted as a SubmitDateChangeState.
 * goToManageTaltaZoFragment then copies the new date into the data store and navigates away.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController
import com.lanrono.blinkandroid.reverie.taltazo.SelectedReason
import com.lanrono.blinkandroid.reverie.taltazo.SubmitDateChangeData
import app.prescriptions.mapping.PrescriptionApi
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class SubmitDateChangeViewModel @ViewModelInject constructor(
    private val dataStore: TaltaZoDataStore,
    private val reverieRepository: PrescriptionApi,
    private val navigationController: TaltaZoNavigationController
) : ViewModel() {

    /**
     * Written only by initPage; submitDate changes fields of the object it holds rather than
     * replacing it.
     */
    private val _submitDateChangeData = MutableLiveData<SubmitDateChangeData>()

    val submitDateChangeData: LiveData<SubmitDateChangeData> = _submitDateChangeData

    private val _submitDateChangeState = MutableLiveData<SubmitDateChangeState>()
    val submitDateChangeState: LiveData<SubmitDateChangeState> = _submitDateChangeState

    /**
     * Holds the submit subscription so onCleared can stop a pending request from posting a state
     * later.
     */
    private val disposables = CompositeDisposable()

    fun goToManageTaltaZoFragment() {
        // Records the submitted date as the next refill date before leaving, so the data store
        // reflects the accepted change.
        dataStore.nextRefillDate = dataStore.rawNewDate
        navigationController.navigateFromSubmitChangeToManageTaltaZo()
    }

    fun initPage(minReasonLength: Int, maxReasonLength: Int) {
        // Replaces any earlier data object, so each call starts the page with fresh data.
        val data = SubmitDateChangeData(minReasonLength, maxReasonLength)
        _submitDateChangeData.value = data
    }

    override fun onCleared() {
        // release the pending submit subscription
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Sets loading on, sends the reason code, note, med name id and new date, then clears loading
     * and posts Success on completion or Error on failure. postValue lets these results come from
     * any thread. If initPage has not run, the loading updates do nothing and the defaults OTHER
     * and empty text are sent.
     */
    fun submitDate() {
        _submitDateChangeData.value?.showLoading = true
        val reason = _submitDateChangeData.value?.selectedReason
        val note = _submitDateChangeData.value?.userReason

        // A missing selected reason is sent as OTHER, a missing note as empty text.
        disposables += reverieRepository.submitMedicationNote(
            medNameId = dataStore.requireMedNameId(),
            date = dataStore.requireRawNewDate(),
            code = reason?.code ?: SelectedReason.OTHER.code,
            content = note.orEmpty()
        ).subscribeBy(
            onError = {
                _submitDateChangeData.value?.showLoading = false
                _submitDateChangeState.postValue(SubmitDateChangeState.Error)
            },
            onComplete = {
                _submitDateChangeData.value?.showLoading = false
                _submitDateChangeState.postValue(SubmitDateChangeState.Success)
            }
        )
    }
}
