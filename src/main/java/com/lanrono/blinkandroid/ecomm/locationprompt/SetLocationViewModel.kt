/*
 * Resolves a zip code from device location, the cache or typed input, and publishes the outcome as
 * ZipCodeResult LiveData. Asynchronous lookups are Rx subscriptions held in one
 * CompositeDisposable, which onCleared disposes. Their results arrive through postValue, while the
 * synchronous paths set value directly, so those calls must run on the main thread.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mdv.MedDetailsUseCase
import app.mdv.ZipCodeResolver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class SetLocationViewModel(
        private
  val getSolviTraUseCase:MedDetailsUseCase,
        private
  val getZipCodeUseCase:ZipCodeResolver,
        ):ViewModel(){
    private
  val stateData =MutableLiveData<ZipCodeResult>()
        val state:LiveData<ZipCodeResult>
        =stateData
    private
  val disposables =CompositeDisposable()
        fun fetchCurrentLocation(){
            disposables +=
                getZipCodeUseCase.fetchZipFromLatLng().subscribeBy({
                    stateData.postValue(ZipCodeResult.ZipCodeError("There was an error fetching your location"))
                },{
                    stateData.postValue(ZipCodeResult.ZipCodeSuccess(it))
                })
        }
        fun loadSavedZipCode(){
            // Publishes only when a cached zip exists; otherwise the state is left as it was.
            getZipCodeUseCase.getCachedZipCode()?.let {
                stateData.value=
  ZipCodeResult.ZipCodeSuccess(it)
            }
        }
        override
  fun onCleared(){
            disposables.dispose()
            super.onCleared()
        }
        fun submitZipCode(zipCode:String){
            if(zipCode.isValidZipCode()){
                // Looks up location info for the zip and completes once loadLocation finishes with
                // the resolved zip; success reports the typed zip, not the resolved one.
                disposables +=
                    getZipCodeUseCase.fetchLocationInfo(zipCode)
                            .flatMapCompletable { location ->
                                getSolviTraUseCase.loadLocation(
                                        location.zipCode)
                            }.subscribeBy({
                        stateData.postValue(ZipCodeResult.ZipCodeError())
                    },{
                        stateData.postValue(ZipCodeResult.ZipCodeResultSuccess(zipCode))
                    })
            }else{
                stateData.value=
  ZipCodeResult.ZipCodeError()
            }
        }
        private
  fun String.isValidZipCode(
                ):Boolean
  =length ==5}
