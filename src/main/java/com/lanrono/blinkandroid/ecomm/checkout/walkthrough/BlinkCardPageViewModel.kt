/*
 * Reads the payment settings once, when the view model is created, and exposes them to the card
 * page as read-only LiveData.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gallelin.BlinkCard

class BlinkCardPageViewModel(accountRepository: AccountService) : ViewModel() {
    private val mutableCard = MutableLiveData<BlinkCard?>()
    val card: LiveData<BlinkCard?> = mutableCard

    init {
        // If getPaymentSettings returns null, nothing is posted and card keeps no value.
        accountRepository.getPaymentSettings()?.let { mutableCard.postValue(it) }
    }
}
