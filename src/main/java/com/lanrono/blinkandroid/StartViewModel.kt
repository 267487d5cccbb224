package com.lanrono.blinkandroid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * View model of the start screen. The screen's content shows (loading true) once the update check
 * lets the app through: at once when there is no update or the check fails, after the user declines
 * a soft update, never while an update is forced.
 */
class StartViewModel(private val updateChecker: UpdateChecker) : ViewModel() {

    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    private val updateStateMutable = MutableLiveData<UpdateState>()
    val updateState: LiveData<UpdateState> = updateStateMutable

    private val disposables = CompositeDisposable()

    init {
        disposables += updateChecker.observeUpdateState().subscribeBy(
            onError = { loadingMutable.postValue(true) },
            onSuccess = { state ->
                updateStateMutable.postValue(state)
                if (state == UpdateState.NoUpdate) loadingMutable.postValue(true)
            },
        )
    }

    fun continueWithoutUpdate() {
        loadingMutable.value = true
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
