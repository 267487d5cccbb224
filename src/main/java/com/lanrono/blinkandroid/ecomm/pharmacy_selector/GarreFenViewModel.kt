/*
 * Loads pharmacy lists from the repository in three ways (by name within the account's network, by
 * zip or city text, or all) and exposes each outcome through LiveData. Every load first posts
 * Loading, then subscribes to an Rx source whose callbacks run on the io scheduler. A success
 * publishes the pair's first value as the header and its second value as Success, and a failure
 * posts Idle. loadPharmacyOrLocation chooses among the three loads, one CompositeDisposable holds
 * all subscriptions until onCleared, and selectPharmacy writes the chosen pharmacy into the shared
 * DrugSelector.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy_selector

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.util.LocationProvider
import app.gallelin.Account
import app.pharmacy.model.Pharmacy
import app.repository.MdvRepository
import app.result.Result

class GarreFenViewModel(
    private val repository: MdvRepository,
    private val accountRepo: AccountService,
    private val mdvSharedDataStore: DrugSelector,
    private val locationManager: LocationProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutablePharmacies = MutableLiveData<Result<List<Pharmacy>>>()

    val pharmacies: LiveData<Result<List<Pharmacy>>> = mutablePharmacies

    private val mutableHeader = MutableLiveData<String>()
    val header: LiveData<String> = mutableHeader

    private fun loadAllPharmacies() {
        mutablePharmacies.postValue(Result.Loading)
        // Callbacks are moved to the io scheduler, which is why every LiveData update in these
        // subscriptions uses postValue instead of setting the value directly.
        val source = repository.getAllPharmacies().observeOn(Schedulers.io())
        // Earlier subscriptions are not cancelled when a new load starts, so when loads overlap,
        // the one that finishes last decides the list and header.
        disposables += source.subscribeBy(
            onError = {
                mutablePharmacies.postValue(Result.Idle)
            }
        ) { namedPharmacies ->
            mutableHeader.postValue(namedPharmacies.first)
            // A null list in the pair still counts as success and is published as an empty list.
            mutablePharmacies.postValue(Result.Success(namedPharmacies.second ?: listOf()))
        }
    }

    private fun searchPharmacies(query: String) {
        mutablePharmacies.postValue(Result.Loading)
        // With no profile the network id is null, and it is passed to the repository as is.
        val account: Account? = accountRepo.getProfile()
        val networkId = account?.magicPharmacyNetwork
        val source = repository.getNetworkPharmacies(query, networkId).observeOn(Schedulers.io())
        disposables += source.subscribeBy(
            onError = {
                mutablePharmacies.postValue(Result.Idle)
            }
        ) { namedPharmacies ->
            mutableHeader.postValue(namedPharmacies.first)
            mutablePharmacies.postValue(Result.Success(namedPharmacies.second ?: listOf()))
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * When searchByName is true, zipCode is used as the name query for the network search instead.
     */
    fun loadPharmacies(zipCode: String, searchByName: Boolean) {
        if (searchByName) searchPharmacies(zipCode)
        else {
            mutablePharmacies.postValue(Result.Loading)
            val source = repository.getZipPharmacies(zipCode).observeOn(Schedulers.io())
            disposables += source.subscribeBy(
                onError = { mutablePharmacies.postValue(Result.Idle) }
            ) { namedPharmacies ->
                mutableHeader.postValue(namedPharmacies.first)
                mutablePharmacies.postValue(Result.Success(namedPharmacies.second ?: listOf()))
            }
        }
    }

    fun loadPharmacyOrLocation(query: String?, searchByName: Boolean) {
        val currentCity = locationManager.getCity()
        // A name search is chosen only when a query is given; for example, searchByName true with
        // a null query and a known city falls through to the zip lookup with the city text, and
        // with no city it loads all pharmacies.
        when {
            (searchByName && query != null) -> searchPharmacies(query)
            currentCity != null -> loadPharmacies(currentCity, false)
            else -> loadAllPharmacies()
        }
    }

    fun selectPharmacy(pharmacy: Pharmacy) {
        mdvSharedDataStore.magicCardPharmacy = pharmacy
    }
}
