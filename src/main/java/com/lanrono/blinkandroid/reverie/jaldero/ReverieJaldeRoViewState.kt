/*
 * Describes the states of the meds screen. These are loading (optionally while waiting for
 * checkout), two error objects, and a populated state that carries the rows, whether the cart has
 * items, and the cart's own view state.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import app.prescriptions.mapping.ReverieViewState

sealed class ReverieJaldeRoViewState {
    data class LoadingState(val isWaitingForCheckout: Boolean = false) : ReverieJaldeRoViewState()
    object ErrorState : ReverieJaldeRoViewState()
    object OrderErrorState : ReverieJaldeRoViewState()
    data class PopulatedState(
        val jaldeRo: List<ReverieViewState>,
        val hasItemsInCart: Boolean,
        val cartState: ReverieCartViewState
    ) : ReverieJaldeRoViewState()
}
