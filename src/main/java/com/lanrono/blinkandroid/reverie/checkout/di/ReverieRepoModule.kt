package com.lanrono.blinkandroid.reverie.checkout.di

import app.prescriptions.mapping.CheckoutState
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase

/**
 * Provides the checkout's price use case on the checkout state; its generated factory
 * (ReverieRepoModule_ProvideReverieCheckoutPricesUseCaseFactory) calls it.
 */
class ReverieRepoModule {
    fun provideReverieCheckoutPricesUseCase(dataStore: CheckoutState): ReverieCheckoutPricesUseCase =
        ReverieCheckoutPricesUseCase(dataStore)
}
