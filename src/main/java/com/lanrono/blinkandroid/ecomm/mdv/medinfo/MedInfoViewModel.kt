/*
 * Fetches medication info for one medId, maps it into MedInfoItem sections for the given slug, and
 * publishes progress as a Result through LiveData. Loading is posted first, followed by Idle on
 * missing input or a failed request, or by Success with the mapped list.
 */
package com.lanrono.blinkandroid.ecomm.mdv.medinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.medinfo.MedInfoItem
import app.medinfo.MedInfoMapper
import app.repository.MdvRepository
import app.result.Result

class MedInfoViewModel(
    private val repository: MdvRepository
) : ViewModel() {
    private val state = MutableLiveData<Result<List<MedInfoItem>>>()
    private val disposables = CompositeDisposable()

    fun getState(): LiveData<Result<List<MedInfoItem>>> {
        return state
    }

    fun loadMedInfo(medId: String?, slug: String?){
        state.postValue(Result.Loading)
        if(medId == null || slug == null) {
            state.postValue(Result.Idle)
            return
        }


        // The request runs on the io scheduler and postValue moves results to the main thread.
        // Each call adds one more subscription, and all of them are disposed in onCleared.
        disposables += repository.getMedInfo(medId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.postValue(Result.Idle)
            }, onSuccess = {
                val mapItems = MedInfoMapper.sectionsFor(slug, it)
                state.postValue(Result.Success(mapItems))
            })
    }


    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
