/*
 * Thin view model that reads account values from AccountService on each call and keeps no state of
 * its own.
 */
package com.lanrono.blinkandroid.ecomm.contactus

import androidx.lifecycle.ViewModel
import app.account.AccountService

class ContactUsViewModel(private val accountRepo: AccountService) : ViewModel() {

  fun getAccountLabel(): String = accountRepo.getRefreshToken()

  fun getAccountName(): String? = accountRepo.getPaymentSettings()?.pharmacyHelpNumber

  fun isSignedIn(): Boolean = accountRepo.isSmsOptedIn()

  /**
   * A missing profile counts as false.
   */
  fun hasQuickSavings(): Boolean = accountRepo.getProfile()?.isMagicUser ?: false
}
