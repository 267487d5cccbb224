/*
 * Lists every user intent the list screen can emit; being sealed, it lets a `when` over it be
 * exhaustive, and each subclass carries only the ids or flags its intent needs.
 */
package com.lanrono.blinkandroid.reverie.jaldero

sealed class ReverieListAction {
    object Expand : ReverieListAction()
    object Collapse : ReverieListAction()
    data class RequestRx(val messageId: String?) : ReverieListAction()
    data class RequestPrice(val rxOsOrderId: String) : ReverieListAction()
    object ResetErrors : ReverieListAction()
    data class OpenUrl(val url: String?) : ReverieListAction()
    /**
     * `support` defaults to null, so `CallSupport()` can be built with no argument.
     */
    data class CallSupport(val support: String? = null) : ReverieListAction()
    object SwitchExpToEcommClicked : ReverieListAction()
    data class DismissSystemMessageClicked(val messageId: String) : ReverieListAction()
    data class ManageTaltaZoClicked(val medId: String) : ReverieListAction()

    data class PriceOptionSelected(val medId: String?, val priceKey: String?) : ReverieListAction()

    data class UpdatePriceClicked(val medId: String, val priceKey: String) : ReverieListAction()
    data class CartButtonClicked(val addToCart: Boolean, val medId: String) : ReverieListAction()
    data class MedicationClicked(val medId: String) : ReverieListAction()
}
