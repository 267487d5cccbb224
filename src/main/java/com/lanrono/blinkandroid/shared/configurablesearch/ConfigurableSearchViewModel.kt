/*
 * Runs a text search against a pluggable SearchSource and exposes both the form state and the
 * outcome as LiveData. setConfiguration has to be called first: it stores the source, builds the
 * form with the source's hint, and attaches a property listener so that edits to the form start a
 * search. A successful search publishes a Results value to state, and a failed one publishes a
 * mapped Error. The showLoading flag on the shared form state is raised while a request runs.
 */
package com.lanrono.blinkandroid.shared.configurablesearch

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import searchmodel.ConfigurableSearchResult
import searchmodel.ConfigurableSearchState
import app.search.SearchResultItem as SelectionInvalidator
import profile.search.SearchSource

class ConfigurableSearchViewModel : ViewModel() {
    private val mutableForm = MutableLiveData<ConfigurableSearchState>()
    val form: LiveData<ConfigurableSearchState> = mutableForm
    private val mutableState = MutableLiveData<ConfigurableSearchResult>()
    val state: LiveData<ConfigurableSearchResult> = mutableState
    private val disposables = CompositeDisposable()
    private var configuration: SearchSource<*>? = null
    /**
     * Starts a search only for the one watched property id; changes to any other property of the
     * form are ignored.
     */
    private val formListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // 216 is the generated binding id of the observed form property
            if (propertyId == 216) {
                search()
            }
        }
    }

    private fun search() {
        val query = mutableForm.value?.inputText
        // For example, "ab" returns here with no request and "abc" goes on to search; a missing
        // form or a null input also returns.
        if (query == null || query.length < 3) {
            // don't search until the query has at least three characters
            return
        }
        mutableForm.value?.showLoading = true
        // With no configuration set, or when the source returns null, nothing is subscribed.
        // Otherwise the subscription goes into disposables so that onCleared can cancel it.
        val dispose = configuration?.let { config -> config.search(query)?.subscribeBy(onError = { postError(it) }, onSuccess = { postResults(it) }) }
        dispose?.addTo(disposables)
    }

    /**
     * Clears the loading flag and publishes an Error carrying the category that ErrorMapper
     * derives from the throwable; postValue lets this run from whatever thread the search emits
     * on.
     */
    private fun postError(e: Throwable) {
        mutableForm.value?.showLoading = false
        mutableState.postValue(ConfigurableSearchResult.Error(ErrorMapper.errorCategory(e)))
    }

    private fun postResults(list: List<SelectionInvalidator>) {
        mutableForm.value?.showLoading = false
        mutableForm.value?.hasItems = list.isEmpty()
        mutableState.postValue(ConfigurableSearchResult.Results(list))
    }

    /**
     * Delegates the lookup to the current source and returns null when no configuration has been
     * set.
     */
    fun getItem(itemId: String?): Any? {
        return configuration?.findById(itemId)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Builds a fresh form state so the listener is attached to the new form. Because the form is
     * posted, form.value updates later on the main thread, not immediately.
     */
    fun setConfiguration(configuration: SearchSource<*>) {
        this.configuration = configuration
        val formState = ConfigurableSearchState(configuration.getHintRes())
        formState.addOnPropertyChangedCallback(formListener)
        mutableForm.postValue(formState)
    }
}
