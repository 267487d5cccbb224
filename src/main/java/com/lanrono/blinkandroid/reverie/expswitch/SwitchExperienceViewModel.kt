/*
 * View model that maps each experience to the account's push setting: e-commerce sets it true and
 * Reverie sets it false.
 */
package com.lanrono.blinkandroid.reverie.expswitch

import androidx.lifecycle.ViewModel
import app.account.AccountService
import javax.inject.Inject

class SwitchExperienceViewModel @Inject constructor(private val accountRepository: AccountService) : ViewModel() {

    fun switchAccountToEcommExp() = accountRepository.setPushEnabled(true)

    fun switchAccountToReverieExp() = accountRepository.setPushEnabled(false)
}
