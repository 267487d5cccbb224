/*
 * Backs a screen that shows one medication and can cancel its schedule. loadMedication publishes
 * the medication whose medNameId matches. cancelTaltaZo reads the schedule id from that published
 * value, so it only sends a request after loadMedication has delivered one. Results go out through
 * LiveData: progress while cancelling, error for failed lookups or requests, and done once
 * cancellation completes. All subscriptions are collected and disposed in onCleared.
 */
package com.lanrono.blinkandroid.ecomm.auto_refill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.medication2.Medication
import app.medications2.MedicationsManager
import app.ui.text.UiText
import com.lanrono.blinkandroid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class ManageTaltaZoViewModel(private val medRepo: MedicationsManager) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableMedication = MutableLiveData<Medication>()
    val medication: LiveData<Medication> = mutableMedication

    private val mutableProgress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = mutableProgress

    private val mutableError = MutableLiveData<UiText>()
    val error: LiveData<UiText> = mutableError

    private val mutableDone = MutableLiveData<Unit>()
    val done: LiveData<Unit> = mutableDone

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun cancelTaltaZo() {
        // With no loaded medication or no schedule, only an error is posted; no request is sent
        // and progress is left unchanged.
        val scheduledId = mutableMedication.value?.schedule?.id ?: run {
            mutableError.value = UiText.TextRes(R.string.error_finding_schedule)
            return
        }
        // Stays true until onError or onComplete resets it.
        mutableProgress.value = true
        // Results are moved to the main thread because LiveData values are set directly there.
        disposables += medRepo.cancelSchedule(scheduledId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    mutableError.value = UiText.TextRes(R.string.generic_network_error)
                    mutableProgress.value = false
                },
                onComplete = {
                    mutableDone.value = Unit
                    mutableProgress.value = false
                }
            )
    }

    /**
     * A missing id throws inside map, which ends this stream through onError, so later emissions
     * of the name list are no longer observed.
     */
    fun loadMedication(medNameId: String) {
        disposables += medRepo.observeMedicationNames()
            .observeOn(AndroidSchedulers.mainThread())
            .map { medications ->
                medications.find { it.medNameId == medNameId }
                    ?: throw RuntimeException("Medication with MedNameId=[$medNameId] Not Found!")
            }
            .subscribeBy(onError = {
                mutableError.value = UiText.TextRes(R.string.generic_network_error)
            }, onNext = { mutableMedication.value = it })
    }
}
