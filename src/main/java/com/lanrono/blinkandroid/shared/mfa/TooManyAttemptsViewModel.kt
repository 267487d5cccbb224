package com.lanrono.blinkandroid.shared.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import attempts.TooManyAttemptsState
import common.MfaDisplay

/** Holds what the too-many-attempts dialog tells the user after the server refused more codes. */
class TooManyAttemptsViewModel : ViewModel() {
    val state: LiveData<TooManyAttemptsState> = MutableLiveData(TooManyAttemptsState(MfaDisplay.tooManyAttemptsInfo()))
}
