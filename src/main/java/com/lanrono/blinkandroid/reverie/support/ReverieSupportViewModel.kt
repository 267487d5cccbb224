package com.lanrono.blinkandroid.reverie.support

import androidx.lifecycle.ViewModel
import app.account.AccountService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReverieSupportViewModel @Inject constructor(
    private val accountRepository: AccountService
) : ViewModel() {
    /**
     * EvdeDex chat is offered only to accounts with a verified email. The check is re-read from
     * AccountService on each access.
     */
    val userEvdeDex: Boolean
        get() = accountRepository.isEmailVerified()
}
