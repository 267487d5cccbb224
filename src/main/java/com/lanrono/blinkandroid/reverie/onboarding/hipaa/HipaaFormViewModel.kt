/*
 * Submits the user's HIPAA decision for an attestation and exposes two LiveData streams that the
 * fragment observes: a loading flag and a result flag. Each call sets loading and subscribes to
 * the repository request on the io scheduler. On completion or error, it clears loading and then
 * reports true or false.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prescriptions.mapping.PrescriptionApi
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayload
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HipaaFormViewModel(val reverieRepository: PrescriptionApi) : ViewModel() {
    /**
     * Disposed in onCleared so a pending request is dropped once the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    private val _postAttestations = MutableLiveData<Boolean>()
    val postAttestations: LiveData<Boolean> = _postAttestations

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun postAttestations(hasAgreed: Boolean, attestation: Attestation, representativeName: String?) {
        // postValue is used throughout because the callbacks below run on an io thread, with no
        // switch back to the main thread.
        _showLoading.postValue(true)
        reverieRepository.submitAttestation(PatientAttestationPayload(hasAgreed, representativeName, attestation.id, PatientAttestationPayload.Reason.Manufacturer.reason))
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                _showLoading.postValue(false)
                _postAttestations.postValue(false)
            }, onComplete = {
                _showLoading.postValue(false)
                _postAttestations.postValue(true)
            }).addTo(disposables)
    }
}
