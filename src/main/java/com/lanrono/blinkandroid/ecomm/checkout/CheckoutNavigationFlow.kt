/*
 * Picks the next checkout screen from flags and publishes it as NavDirections on a LiveData. The
 * flags come from updateFromCart and from the view model's setters, and navigateTo reads them at
 * call time, so they must be set before any navigation. reset swaps in a new LiveData, so later
 * readers of fragments get a new stream.
 */
package com.lanrono.blinkandroid.ecomm.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import checkout.model.CheckoutCart
import checkout.model.OrderType
import com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorFragmentDirections
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryFragmentDirections as OrderSummaryFragmentDirections2
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogDirections
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationFragmentDirections
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogDirections

class CheckoutNavigationFlow {

    /**
     * Written only by updateFromCart: true when any cart item is telemed eligible, which sends
     * CART_CONFLICT on to Rx confirmation.
     */
    var unverifiedItems = false
        private set
    var hasShippingAddress = false
    /**
     * Mirrors the cart's isDelivery and is tested in four of the five navigateTo branches.
     */
    private var cartReviewRequired = false
    var consultRequired = false
    private var patientMissing = false
    private var hasConsultation = false

    /**
     * A var so that reset can replace it; fragments reads the current instance on every access.
     */
    private var currentFragment = MutableLiveData<NavDirections>()
    val fragments: LiveData<NavDirections>
        get() = currentFragment

    fun navigateTo(fragment: CheckoutFragment) {
        val next = when (fragment) {
            CheckoutFragment.CART_CONFLICT -> {
                if (cartReviewRequired || unverifiedItems) {
                    MiraLorFragmentDirections.actionToRxConfirmation()
                } else {
                    MiraLorFragmentDirections.actionToOrderSummary()
                }
            }
            CheckoutFragment.RX_CONFIRMATION -> {
                // The first match wins. A delivery cart, or one holding a consultation, goes to
                // address capture when consultRequired is false. A delivery cart with
                // consultRequired and no shipping address goes to the patient profile. For
                // example, with delivery, consultRequired and hasShippingAddress all true, the
                // else branch goes to the order summary.
                when {
                    (cartReviewRequired || hasConsultation) && !consultRequired -> {
                        RxConfirmationFragmentDirections.toAddressCaptureFragment()
                    }
                    (cartReviewRequired && consultRequired && !hasShippingAddress) -> {
                        RxConfirmationFragmentDirections.toPatientProfileDialog()
                    }
                    else -> {
                        RxConfirmationFragmentDirections.toOrderSummaryFragment()
                    }
                }
            }
            CheckoutFragment.SHIPPING_ADDRESS -> {
                // Non-delivery carts, and carts with a known shipping address, skip the patient
                // profile.
                if (hasShippingAddress || !cartReviewRequired) {
                    AddressCaptureDialogDirections.toOrderSummary()
                } else {
                    AddressCaptureDialogDirections.toPatientProfileDialog()
                }
            }
            CheckoutFragment.PATIENT_PROFILE -> {
                PatientProfileDialogDirections.toOrderSummaryFragment()
            }
            CheckoutFragment.ORDER_SUMMARY -> {
                // Delivery or consultation orders end at order confirmation; every other order
                // goes to the walkthrough.
                if (cartReviewRequired || hasConsultation) {
                    OrderSummaryFragmentDirections2.toOrderConfirmationFragment()
                } else {
                    OrderSummaryFragmentDirections2.toWalkthroughFragment()
                }
            }
        }
        // postValue delivers on the main thread, and if several calls land before it runs,
        // observers see only the last direction.
        currentFragment.postValue(next)
    }

    fun reset() {
        currentFragment = MutableLiveData<NavDirections>()
    }

    fun updateFromCart(checkoutCart: CheckoutCart) {
        // Each call overwrites all four cart-derived flags, so only the most recent cart decides
        // them.
        cartReviewRequired = checkoutCart.isDelivery
        val items = checkoutCart.items
        unverifiedItems = items.any { it.isTelemedEligible }
        // true when every item has a note or is a user or consultation order
        patientMissing = items.all {
            it.note != null ||
                it.orderType == OrderType.USER ||
                it.orderType == OrderType.CONSULTATION
        }
        hasConsultation = items.any { it.orderType == OrderType.CONSULTATION }
    }
}
