/*
 * A closed set of row models for the order summary screen, each one a singleton or data class that
 * extends data binding's BaseObservable so that any row can push changes to bound views. Most rows
 * are immutable value holders whose equality comes from their constructor values. TaltaZoItem and
 * ReimbursementConsentItem also carry a mutable bindable flag whose setter stores the value and
 * then fires a property-change notification. Because the hierarchy is sealed, a when expression
 * over OrderSummaryItem can be exhaustive.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

sealed class OrderSummaryItem : BaseObservable() {
    object SummaryEmptyItem : OrderSummaryItem()

    data class SummaryHeaderItem(@StringRes val textRes: Int) : OrderSummaryItem()

    data class SummaryMedicationItem(
        val medicationName: String,
        val description: String?,
        val price: String?,
        val isQuickSave: Boolean,
        val hasCoupon: Boolean,
        val couponDescription: String?,
        val couponPrice: String?,
        val isTelemed: Boolean,
        val warning: String?
    ) : OrderSummaryItem() {
        /**
         * Worked out again on every read instead of being stored, so it stays in step with warning
         * and takes no part in equality or copy.
         */
        val hasWarning: Boolean
            get() = warning != null
    }

    object SummarySpacerItem : OrderSummaryItem()

    data class TaltaZoItem(
        val taltaZoMedicationName: String,
        val isRecurring: Boolean,
        val itemId: String?
    ) : OrderSummaryItem() {
        /**
         * Declared in the body rather than the constructor, so two items that differ only in this
         * flag are equal, and copy() resets it to false.
         */
        @Bindable
        var taltaZoEnabled = false
            set(value) {
                // The value is stored before the notification, so a listener that reads
                // taltaZoEnabled sees the new value.
                field = value
                // generated data-binding property id
                notifyPropertyChanged(243)
            }
    }

    data class SummaryMessageItem(@StringRes val textRes: Int) : OrderSummaryItem()

    object SummaryFooterItem : OrderSummaryItem()

    data class ReimbursementConsentItem(val message: String?) : OrderSummaryItem() {
        /**
         * Outside the constructor, like taltaZoEnabled, so this flag takes no part in equality
         * or copy.
         */
        @Bindable
        var consentGiven = false
            set(value) {
                // As with taltaZoEnabled, the value is assigned first so that bound views read the
                // updated flag.
                field = value
                // generated data-binding property id
                notifyPropertyChanged(207)
            }
    }

    data class SummaryTosPrivacyItem(
        val tosLink: String,
        val privacyLink: String
    ) : OrderSummaryItem()

    data class SummaryTotalItem(
        val total: String,
        val showDisclaimer: Boolean,
        val hasCoupon: Boolean,
        val couponDescription: String?,
        val couponPrice: String?
    ) : OrderSummaryItem()

    /**
     * hadError is a var inside the constructor, so unlike the bindable flags it counts toward
     * equality and copy, and changing it notifies no binding.
     */
    data class PaymentEntryItem(
        val cardNumber: String = "",
        val expirationDate: String = "",
        val cvc: String = "",
        var hadError: Boolean = false
    ) : OrderSummaryItem()

    data class PaymentItem(val cardLast4: String?, @DrawableRes val cardIcon: Int) :
        OrderSummaryItem()

    data class ShippingAddressItem(val address: String) : OrderSummaryItem()

    data class PickupPharmacy(
        @DrawableRes val icon: Int,
        val name: String,
        val address: String
    ) : OrderSummaryItem()

    object PlaceholderItem : OrderSummaryItem()
}
