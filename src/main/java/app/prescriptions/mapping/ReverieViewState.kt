/*
 * Defines the closed set of row states a data-bound list can show, each a BaseObservable, so a
 * `when` over ReverieViewState is checked for exhaustiveness. isInCart sits on the base class
 * outside every data-class constructor.
 */
package app.prescriptions.mapping

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.lanrono.blinkandroid.core.reverie.common.SystemMessageCta
import com.lanrono.blinkandroid.core.reverie.prescriptions.Icon
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption

/**
 * Because isInCart is not a constructor property of any subclass, it is ignored by equals, and
 * copy() resets it to false.
 */
sealed class ReverieViewState(var isInCart: Boolean = false) : BaseObservable() {
    /**
     * Single shared instance, so every placeholder shares one isInCart flag.
     */
    object PlaceholderState : ReverieViewState()

    data class InsuranceDisclaimerViewState(val disclaimer: String) : ReverieViewState()

    data class ReverieHeader(@StringRes val textRes: Int) : ReverieViewState()

    /**
     * errorMessageRes is a var yet still part of equals, so changing it after the row is placed in
     * a collection changes its hash. selectedPurchaseOption is nullable and not tied to any entry
     * of prices.
     */
    data class MyMedState(
        val medId: String,
        val medName: String,
        val medAlternateName: String,
        val isPurchasable: Boolean,
        val isTaltaZoOptedIn: Boolean,
        val priceText: String?,
        val medStatus: MedStatus?,
        val fillsRemaining: Double?,
        val rxOsOrderId: String,
        val isMyMedPurchaseOption: Boolean,
        val prices: List<PurchaseOption>,
        val selectedPurchaseOption: PurchaseOption?,
        @StringRes var errorMessageRes: Int?,
        val systemMessage: SystemMessageState?,
        val scenario: String?,
        val boxWarning: BoxWarning?,
    ) : ReverieViewState()

    /**
     * Extends ReverieViewState, so it can be shown as a row by itself as well as nested in
     * MyMedState.
     */
    data class SystemMessageState(
        val id: String,
        val level: Int,
        val icon: Icon?,
        val title: String,
        val fullText: String,
        val collapsedText: String?,
        val canDismiss: Boolean,
        val ctas: List<SystemMessageCta>?,
        val medNameId: String?,
        val showAll: Boolean,
        val failedToSecureFunds: Boolean?,
    ) : ReverieViewState()
}
