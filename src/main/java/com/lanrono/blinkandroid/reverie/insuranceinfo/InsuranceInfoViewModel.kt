/*
 * Loads the current account's insurance list and publishes it as Loading, Success or Idle through
 * insuranceInfo. Without a profile it posts Idle at once. Otherwise it requests patient details on
 * the io scheduler and posts either the response's insurances or, on any error, Idle.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo

import app.account.AccountService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.core.reverie.common.Insurance
import com.lanrono.blinkandroid.core.reverie.common.ReveriePatientDetailsResponse
import app.result.Result
import app.result.Result.Idle
import app.result.Result.Loading
import app.result.Result.Success
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.prescriptions.mapping.PrescriptionApi

@HiltViewModel
class InsuranceInfoViewModel @Inject constructor(private val repository: PrescriptionApi,
                                                 private val accountRepository: AccountService
) : ViewModel() {

    val insuranceInfo = MutableLiveData<Result<List<Insurance>>>()
    /**
     * Holds every request subscription so onCleared can cancel any that are still running.
     */
    private val disposables = CompositeDisposable()

    fun loadInsuranceInfo() {
        // postValue is used throughout because the callbacks below run on an io thread. It
        // delivers on the main thread, and if Loading and the result are both posted before that
        // delivery, observers see only the result.
        insuranceInfo.postValue(Loading)
        val account = accountRepository.getProfile()
        if (account != null) {
            val getInsuranceInfo: Single<ReveriePatientDetailsResponse> =
                repository.getPatientDetails(account.id)
                    .subscribeOn(Schedulers.io())
            disposables += getInsuranceInfo.subscribeBy(
                onError = { insuranceInfo.postValue(Idle) },
                onSuccess = { response ->
                    insuranceInfo.postValue(Success(response.insurances))
                })
        } else {
            insuranceInfo.postValue(Idle)
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
