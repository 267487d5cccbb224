/*
 * Saves the gender and date of birth. submit() checks the shared state and sends both through
 * updateUserInfo. It then either tells the navigator the GENDER_DOB step is done or posts an error
 * Event for the fragment's dialog.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import com.lanrono.blinkandroid.shared.authentication.AuthFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ui.message.UserMessage
import util.consume.Event

/** The account's gender and date of birth; once saved, on to phone and zip code. */
class AccountGenderDobViewModel(
    private val accountRepository: AccountService,
    private val navigator: AuthenticationNavigator
) : ViewModel() {

    val state: LiveData<AccountGenderDobState> = MutableLiveData(AccountGenderDobState())

    private val mutableErrors = MutableLiveData<Event<UserMessage>>()
    val errors: LiveData<Event<UserMessage>> = mutableErrors

    private val disposables = CompositeDisposable()

    fun submit() {
        val form = state.value ?: return
        // Read once into a local so that the same parsed date is both checked and sent; the getter
        // reparses and compares with today on each call.
        val dateOfBirth = form.dateOfBirth
        // The null check repeats what isValid requires, but it gives the compiler a non-null date.
        if (!form.isValid || form.isLoading || dateOfBirth == null) return
        // Set before the call so a second tap is ignored until a callback clears it.
        form.isLoading = true
        // The date is sent at midnight as ISO text: 5 March 1990 becomes "1990-03-05T00:00", with
        // the seconds left out because they are zero.
        disposables += accountRepository.updateUserInfo(gender = form.gender, dob = dateOfBirth.atStartOfDay().toString())
            .subscribeBy(
                onError = { error ->
                    form.isLoading = false
                    mutableErrors.postValue(Event(errorMessage(error)))
                },
                onComplete = {
                    form.isLoading = false
                    navigator.navigateTo(AuthFragment.GENDER_DOB)
                }
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
