/*
 * Bridges app-wide events, update checks and token requests to LiveData. Every Rx subscription
 * goes into one CompositeDisposable that onCleared disposes. Tokens from reverieRepository are
 * written into accountRepository, and the payment token then either refreshes the
 * EvdeDexController or posts an Initialize action built with the stored profile.
 * refreshEvdeDexToken picks the refresh path by setting shouldRefreshChat before making the same
 * request that startEvdeDexChat makes.
 */
package com.lanrono.blinkandroid.reverie

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.UpdateChecker
import com.lanrono.blinkandroid.UpdateState
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexAction
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import app.events.Event
import app.events.EventBus
import app.prescriptions.mapping.PrescriptionApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class MainReverieViewModel(
    private val reverieRepository: PrescriptionApi,
    private val accountRepository: AccountService,
    private val eventBus: EventBus,
    private val updateUseCase: UpdateChecker,
    private val evdeDexController: EvdeDexController
) : ViewModel() {

    private val _globalEvent = MutableLiveData<Event>()
    val globalEvent: LiveData<Event> = _globalEvent

    private val _updateState = MutableLiveData<UpdateState>()
    val updateState: LiveData<UpdateState> = _updateState

    private val _evdeDexAction = MutableLiveData<EvdeDexAction?>()
    val evdeDexAction: LiveData<EvdeDexAction?> = _evdeDexAction

    /**
     * One-shot flag: set by refreshEvdeDexToken and cleared in the next successful token
     * callback, so only that one callback refreshes instead of initializing.
     */
    private var shouldRefreshChat = false

    /**
     * Disposed in onCleared, so no callback writes to LiveData after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    init {
        observeGlobalEvents()
    }

    /**
     * postValue hands each bus event to the main thread; several posts before that thread runs
     * leave observers with only the last one.
     */
    private fun observeGlobalEvents() {
        disposables.add(
            eventBus.getSubject().subscribeBy {
                _globalEvent.postValue(it)
            }
        )
    }

    fun checkUpgrade() {
        disposables.add(
            updateUseCase.observeUpdateState().subscribeBy(
                // Errors of the update check are ignored
                {},
                {
                    _updateState.postValue(it)
                }
            )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun refreshEvdeDexToken() {
        shouldRefreshChat = true
        startEvdeDexChat()
    }

    fun registerTokenIfNeeded() {
        // A token is requested only while the stored session id is empty; the result is saved
        // through setEmail and a failure is only logged.
        if (accountRepository.getSessionId().isEmpty()) {
            disposables.add(
                reverieRepository.getAuthToken()
                    .subscribeBy(
                        {
                            Timber.d("JWT Failure $it")
                        },
                        {
                            accountRepository.setEmail(it)
                            Timber.d("JWT Success")
                        }
                    )
            )
        }
    }

    fun startEvdeDexChat() {
        disposables.add(
            reverieRepository.getPaymentToken().subscribeBy(
                {
                    // A failure leaves shouldRefreshChat set, so the next successful call still
                    // refreshes instead of initializing.
                    Timber.d("JWT Failure $it")
                },
                {
                    // Stored before the branch, so the token is kept on both the refresh and the
                    // initialize path.
                    accountRepository.setDeviceId(it)
                    // Reset before the refresh, so any later startEvdeDexChat call posts an
                    // Initialize action again.
                    if (shouldRefreshChat) {
                        shouldRefreshChat = false
                        evdeDexController.refreshToken(it)
                    } else {
                        // With no profile a null action is posted, replacing any earlier
                        // Initialize for observers.
                        val profile = accountRepository.getProfile()
                        _evdeDexAction.postValue(
                            if (profile != null) {
                                EvdeDexAction.Initialize(
                                    it,
                                    profile
                                )
                            } else {
                                null
                            }
                        )
                    }
                    Timber.d("JWT Success")
                }
            )
        )
    }
}
