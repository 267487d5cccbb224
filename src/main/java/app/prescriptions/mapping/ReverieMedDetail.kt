/*
 * Holds one medication's details as an immutable value: identity, display text, pricing,
 * prescriber, fill and expiration dates, refill counts, purchase options and optional warnings. It
 * reuses ReverieViewState.SystemMessageState, so a system message is represented by the same type
 * here and in the row states.
 */
package app.prescriptions.mapping

import androidx.annotation.StringRes
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption
import java.util.Date

/**
 * Data-class equality compares every field, including lastFetched, so two otherwise identical
 * instances differ if fetched at different times. Some dates are kept as Strings next to Date
 * fields, and nothing here converts one into the other.
 */
data class ReverieMedDetail(
    val medId: String,
    val medNameId: String?,
    val medName: String,
    val medAlternateName: String,
    @StringRes val payButtonTextRes: Int,
    val isPurchasable: Boolean,
    val isTaltaZoOptedIn: Boolean,
    val priceText: String?,
    val priceDescription: String?,
    val medStatus: MedStatus?,
    val priceKey: String?,
    val priceType: String?,
    val prescriber: String?,
    val lastFillDate: Date?,
    val expirationDate: Date?,
    val isCancellable: Boolean,
    val refillsRemaining: Double?,
    val lastFetched: Date?,
    val purchaseOptions: List<PurchaseOption>,
    val quantity: Double?,
    val nextRefillDate: String?,
    val originalRefillDate: String?,
    val deliveryDelta: Int,
    val changeDelta: Int,
    val expirationDateString: String?,
    val rxOsOrderId: String,
    val disclaimer: String,
    val systemMessage: ReverieViewState.SystemMessageState?,
    val boxWarning: BoxWarning?,
)
