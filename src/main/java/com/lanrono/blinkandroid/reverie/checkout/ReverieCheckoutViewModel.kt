/*
 * Bridges checkout-wide signals to the UI. From creation on, events from the event bus are
 * reposted into globalEvent, and navigation directions come straight from the navigation flow.
 * When the ViewModel is cleared, the flow is reset and the bus subscription is disposed.
 */
package com.lanrono.blinkandroid.reverie.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.lanrono.blinkandroid.UpdateChecker
import com.lanrono.blinkandroid.UpdateState
import app.events.Event
import app.events.EventBus
import androidx.navigation.NavDirections
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ReverieCheckoutViewModel(
    private val reverieCheckoutNavigationFlow: ReverieCheckoutNavigationFlow,
    private val eventBus: EventBus,
    private val updateUseCase: UpdateChecker
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _globalEvent = MutableLiveData<Event>()
    val globalEvent: LiveData<Event> get() = _globalEvent

    private val _updateState = MutableLiveData<UpdateState>()
    val updateState: LiveData<UpdateState> get() = _updateState

    init {
        observeGlobalEvents()
    }

    private fun observeGlobalEvents() {
        // postValue lets the bus emit from any thread, but several posts made before the main
        // thread runs deliver only the last one.
        eventBus.getSubject()
            .subscribeBy { _globalEvent.postValue(it) }
            .addTo(disposables)
    }

    /**
     * Each call hands back whatever LiveData the flow returns, with no caching here.
     */
    fun moveToFragment(): LiveData<NavDirections> =
        reverieCheckoutNavigationFlow.observeNavDirections()

    override fun onCleared() {
        reverieCheckoutNavigationFlow.reset()
        disposables.clear()
        super.onCleared()
    }
}
