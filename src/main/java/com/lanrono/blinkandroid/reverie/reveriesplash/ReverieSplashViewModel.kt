/*
 * Loads prescription data for the splash screen and reports progress through LiveData.
 * loadSplashContent sets Loading, picks a PrescriptionApi call from exitId and subscribes on the
 * io scheduler. Each result is posted as Success, and each error as Idle. onCleared disposes the
 * subscriptions, which are all kept in one CompositeDisposable.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

import app.account.AccountService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.core.reverie.prescriptions.PrescriptionsResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.prescriptions.mapping.PrescriptionApi
import app.result.Result

class ReverieSplashViewModel(
    val repository: PrescriptionApi,
    val accountRepository: AccountService
) : ViewModel() {

    /**
     * Holds every subscription made by loadSplashContent, so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Goes from Loading to Success or Idle, and Idle is posted both on a fetch error and when
     * getProfile returns null.
     */
    val prescriptionResult = MutableLiveData<Result<PrescriptionsResult>>()

    val medications = MutableLiveData<Result<List<String>>>()

    fun loadSplashContent(exitId: String?) {

        //Display loading
        prescriptionResult.value = Result.Loading

        // A null exitId fetches the general result, and any other exitId is passed unchanged to
        // getExitPrescriptions.
        when (exitId) {

            null -> {
                if (accountRepository.getProfile() == null) {
                    //user is logged out
                    prescriptionResult.postValue(Result.Idle)
                }

                // There is no observeOn, so the callbacks may run off the main thread. That is why
                // they use postValue instead of the direct value set used for Loading.
                disposables += repository.getPrescriptionsResult()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { prescriptionResult.postValue(Result.Idle) },
                        onSuccess = {
                            prescriptionResult.postValue(Result.Success(it))
                        })
            }

            else -> {
                disposables += repository.getExitPrescriptions(exitId)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { prescriptionResult.postValue(Result.Idle) },
                        onSuccess = {
                            prescriptionResult.postValue(Result.Success(it))
                        })
            }
        }

    }

    override fun onCleared() {
        // Disposing stops pending callbacks from posting into LiveData after the ViewModel is
        // gone.
        disposables.dispose()

        super.onCleared()
    }
}
