/*
 * Exposes the account's BlinkCard, fetched from the account service again on every read.
 */
package com.lanrono.blinkandroid.ecomm.pharmacisthelp

import app.account.AccountService
import androidx.lifecycle.ViewModel
import app.gallelin.BlinkCard

class PharmacistInstructionsViewModel(private val accountRepo: AccountService) : ViewModel() {

    val accountSummary: BlinkCard
        get() = accountRepo.getPaymentSettings()

}
