/*
 * Builds the rows for the confirmation screen from the checkout state, the cart manager and the
 * prices use case. createItems fills one list by calling the add helpers in a fixed order, banner
 * first and exit row last, and that order is the on-screen order. Each helper appends zero or more
 * rows, and some add nothing when their data is absent. The finished list is posted to a LiveData
 * that the screen observes. Nothing is cached, so every createItems call rebuilds the list from
 * current state.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.ext2.formatCurrency
import app.pharmacy.FulfillmentOptionType
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.util.AddressFormatter
import app.util.CardBrandIcons
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

class OrderConfirmationViewModel(
    private val checkoutDataStore: CheckoutState,
    private val reverieDataStore: CartManager,
    private val pricesUseCase: ReverieCheckoutPricesUseCase,
) : ViewModel() {

    /**
     * Always adds exactly one banner. The order option falls back to DELIVERY when orderTotals is
     * null, and the name list and pharmacy name stay null when absent.
     */
    private fun addBanner(items: MutableList<OrderSummaryItem>) {
        val savings = pricesUseCase.summary.savings
        val orderCount = checkoutDataStore.orderItems?.map {
            it.detail.medName
        }
        val pharmacyName = checkoutDataStore.pharmacy?.name
        val orderOption = checkoutDataStore.orderTotals ?: FulfillmentOptionType.DELIVERY
        items += OrderSummaryItem.ConfirmationBanner(savings, pharmacyName, orderCount, orderOption)
    }

    private val summaryItems = MutableLiveData<List<OrderSummaryItem>>()

    fun summaryItems(): LiveData<List<OrderSummaryItem>> = summaryItems

    /**
     * Adds a row only when a pharmacy is set, and formats its phone number with US rules.
     */
    private fun addPharmacySection(items: MutableList<OrderSummaryItem>) {
        val pharmacy = checkoutDataStore.pharmacy
        pharmacy?.let {
            val address = AddressFormatter.formatAddress(it.address, true)
            val pharmacyName = it.name
            val phoneNumber = PhoneNumberUtils.formatNumber(it.phoneNumber, "US")
            val fulfillmentOption = checkoutDataStore.orderTotals ?: FulfillmentOptionType.DELIVERY
            items += OrderSummaryItem.PharmacyItem(pharmacyName, address, phoneNumber, fulfillmentOption)
        }
    }

    /**
     * Adds a header, then one row for each item that calculatePrices passes to its callback, then
     * a total row.
     */
    private fun addOrderItemsSection(items: MutableList<OrderSummaryItem>) {
        items += OrderSummaryItem.HeaderItem(R.string.your_order)

        // A missing quantity or price text becomes an empty string. An item counts as eligible
        // only if its prescription id maps to true, so an id that is missing from the map reads as
        // false.
        pricesUseCase.calculatePrices { item ->
            items += OrderSummaryItem.OrderItem(
                item.detail.medName,
                item.detail.quantity ?: "",
                checkoutDataStore.getItemPriceText(item) ?: "",
                checkoutDataStore.eligibility[item.detail.rxOsPrescriptionId] == true,
                item.detail.boxWarning
            )
        }

        val total = pricesUseCase.summary.total.formatCurrency()
        val label = checkoutDataStore.fulfillmentLabel
        val type = checkoutDataStore.fulfillmentType
        // With no selected option, the fee amount is 0.
        val amount = checkoutDataStore.selectedOption?.price ?: 0
        items += OrderSummaryItem.TotalSectionItem(total, label, type, amount)
    }

    private fun addDeliverySection(items: MutableList<OrderSummaryItem>) {
        val fulfillmentOptionType = checkoutDataStore.orderTotals
        // Only DELIVERY and DIGITAL orders get an address row. For example, a null orderTotals
        // returns here.
        if (fulfillmentOptionType != FulfillmentOptionType.DELIVERY && fulfillmentOptionType != FulfillmentOptionType.DIGITAL) {
            return
        }

        val shippingInfo = checkoutDataStore.shippingInfo
        val homeAddress = shippingInfo?.homeAddress
        val formattedAddress = homeAddress?.let { AddressFormatter.formatStoredAddress(it, true) }
        // No row is added when there is no shipping info or no home address.
        formattedAddress?.run {
            items += OrderSummaryItem.DeliveryItem(
                this,
                checkoutDataStore.anyPrescriptionFlagged()
            )
        }
    }

    private fun addPaymentSection(items: MutableList<OrderSummaryItem>) {
        pricesUseCase.calculatePrices()
        if (pricesUseCase.shouldNotShowPaymentSection()) {
            return
        }
        // With no card on file, nothing is added. A missing last4 is shown as an empty string.
        when (val payment = checkoutDataStore.payment) {
            null -> {
            }
            else -> {
                items += OrderSummaryItem.PaymentItem(
                    CardBrandIcons.getCardBrandIcon(payment.brand),
                    lastFour = payment.last4 ?: ""
                )
            }
        }
    }

    private fun addFulfillmentMethodSection(items: MutableList<OrderSummaryItem>) {
        // Null when there are no order items, as in addBanner; the row then lists no names.
        val medNames = checkoutDataStore.orderItems?.map { it.detail.medName }
        val pharmacyName = checkoutDataStore.pharmacy?.name
        val fulfillmentOption = checkoutDataStore.selectedOption

        val fulfillmentLabel = fulfillmentOption?.displayName
        val requireSignature = fulfillmentOption?.signatureOptionSelected == true
        // Without a selected option, there is no label, signature is false and the type is
        // DELIVERY.
        val fulfillmentType = fulfillmentOption?.fulfillmentOptionType ?: FulfillmentOptionType.DELIVERY
        items += OrderSummaryItem.FulfillmentTypeItem(
            medNames, pharmacyName, fulfillmentLabel, requireSignature, fulfillmentType
        )
    }

    private fun addCompletionItem(items: MutableList<OrderSummaryItem>) {
        items += OrderSummaryItem.ExitCheckoutItem
    }

    /**
     * The capture notice appears only when the cart manager reports the order as paid.
     */
    private fun addStripeAuthNCaptureBanner(items: MutableList<OrderSummaryItem>) {
        if (reverieDataStore.isOrderPaid()) {
            items += OrderSummaryItem.AuthNCaptureItem
        }
    }

    fun createItems() {
        val items: MutableList<OrderSummaryItem> = mutableListOf()
        addBanner(items)
        addStripeAuthNCaptureBanner(items)
        addOrderItemsSection(items)
        addPharmacySection(items)
        addDeliverySection(items)
        addFulfillmentMethodSection(items)
        addPaymentSection(items)
        addCompletionItem(items)
        // postValue may be called from any thread, and observers receive the value on the main
        // thread. If several values are posted quickly, only the latest is delivered.
        summaryItems.postValue(items)
    }
}
