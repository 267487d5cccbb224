package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ci.CompositeDisposable
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController
import com.lanrono.blinkandroid.reverie.taltazo.SelectedReason
import com.lanrono.blinkandroid.reverie.taltazo.SubmitDateChangeData
import app.prescriptions.mapping.PrescriptionApi
import xi.plusAssign
import xi.subscribeBy

class SubmitDateChangeViewModel @ViewModelInject constructor(
    private val dataStore: TaltaZoDataStore,
    private val reverieRepository: PrescriptionApi,
    private val navigationController: TaltaZoNavigationController
) : ViewModel() {

    private val _submitDateChangeData = MutableLiveData<SubmitDateChangeData>()

    val submitDateChangeData: LiveData<SubmitDateChangeData> = _submitDateChangeData

    private val _submitDateChangeState = MutableLiveData<SubmitDateChangeState>()
    val submitDateChangeState: LiveData<SubmitDateChangeState> = _submitDateChangeState

    private val disposables = CompositeDisposable()

    fun goToManageTaltaZoFragment() {
        // The stored next refill date is updated only after the server accepted the change.
        dataStore.setNextRefillDate(dataStore.getRawNewDate())
        navigationController.navigateFromSubmitChangeToManageTaltaZo()
    }

    /**
     * Replaces any earlier page data, including selected reason and note.
     */
    fun initPage(minReasonLength: Int, maxReasonLength: Int) {
        val data = SubmitDateChangeData(minReasonLength, maxReasonLength)
        _submitDateChangeData.value = data
    }

    override fun onCleared() {
        // release the pending submit subscription
        disposables.d()
        super.onCleared()
    }

    fun submitDate() {
        // Does nothing if initPage has not run; the request is still sent with no reason or note.
        _submitDateChangeData.value?.isShowLoading = true
        val reason = _submitDateChangeData.value?.selectedReason
        val note = _submitDateChangeData.value?.userReason

        // A missing selected reason is sent as OTHER; the note may be null.
        disposables += reverieRepository.submitMedicationNote(
            medNameId = dataStore.requireMedNameId(),
            rawNewDate = dataStore.requireRawNewDate(),
            reason = reason?.code ?: SelectedReason.OTHER.code,
            note = note
        ).subscribeBy(
            onError = {
                _submitDateChangeData.value?.isShowLoading = false
                _submitDateChangeState.postValue(SubmitDateChangeState.Error)
            },
            onComplete = {
                _submitDateChangeData.value?.isShowLoading = false
                _submitDateChangeState.postValue(SubmitDateChangeState.Success)
            }
        )
    }
}
