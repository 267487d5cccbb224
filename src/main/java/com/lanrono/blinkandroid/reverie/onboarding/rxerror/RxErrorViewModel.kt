/*
 * Exposes one flag, userEvdeDex, recomputed from the account service's email-verified check on
 * every read.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror

import app.account.AccountService
import androidx.lifecycle.ViewModel

class RxErrorViewModel(private val accountRepository: AccountService) : ViewModel() {
    val userEvdeDex
        get() = accountRepository.isEmailVerified()
}
