/*
 * Drives CheckoutNavigationFlow against a NavController built on the checkout graph, using
 * recording navigators that build no fragments. Each step tells the flow which screen is being
 * left, idles the main looper so that a value posted to the main thread lands, and then navigates
 * by the id the flow exposes. NavController rejects an id it cannot resolve from the current
 * destination. One pickup cart and one delivery telemed cart are each checked for the destination
 * every step reaches.
 */
package com.lanrono.blinkandroid.ecomm.checkout

import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.medication2.Medication
import checkout.model.CartMedication
import checkout.model.CheckoutCart
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ecomm checkout as CheckoutNavigationFlow walks R.navigation.ecomm_checkout_graph: each step's
 * direction must be an action of the screen it leaves, and the cart decides the way to the end.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutNavigationTest {
    /** Records each screen reached; no fragment is built. */
    private class Screens(private val name: String) : Navigator<NavDestination>() {
        /**
         * Each destination carries this navigator's name, matching the "fragment" and "dialog"
         * navigators that the graph's destinations name.
         */
        override fun createDestination() = NavDestination(name)
        /**
         * Returning the destination makes NavController count it as reached and set
         * currentDestination to it.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, options: NavOptions?, extras: Navigator.Extras?) = destination
        override fun popBackStack() = true
    }

    private val flow = CheckoutNavigationFlow()
    private val nav = NavController(RuntimeEnvironment.getApplication()).apply {
        // Both navigator names must be registered before inflating, or the graph's destinations
        // cannot be resolved.
        navigatorProvider.addNavigator("fragment", Screens("fragment"))
        navigatorProvider.addNavigator("dialog", Screens("dialog"))
        // The start is set to miraLorFragment, so the first step is resolved from there.
        graph = navInflater.inflate(R.navigation.ecomm_checkout_graph).apply { startDestination = R.id.miraLorFragment }
    }

    /**
     * Gives the destination id reached after leaving from; for the pickup cart, leaving
     * CART_CONFLICT gives orderSummaryFragment.
     */
    private fun step(from: CheckoutFragment): Int {
        flow.navigateTo(from)
        shadowOf(Looper.getMainLooper()).idle()
        // The flow's value is the id NavController resolves against the current destination.
        nav.navigate(flow.fragments.value!!)
        return nav.currentDestination!!.id
    }

    /**
     * The telemed flag goes to both Medication and CartMedication.
     */
    private fun cart(delivery: Boolean, telemed: Boolean) = CheckoutCart(
        id = "cart-1", isDelivery = delivery,
        items = arrayListOf(CartMedication(
            Medication("1", "a", "atorvastatin", "atorvastatin-10", "atorvastatin", 30f, "Atorvastatin", null,
                telemed, null, null, null, null, null, null),
            null, null, null, "item-1", null, false, false, telemed
        ))
    )

    @Test
    fun aPickupCartGoesFromTheConflictCheckToTheSummaryAndTheWalkthrough() {
        flow.updateFromCart(cart(delivery = false, telemed = false))

        assertEquals(R.id.orderSummaryFragment, step(CheckoutFragment.CART_CONFLICT))
        assertEquals(R.id.walkthroughFragment, step(CheckoutFragment.ORDER_SUMMARY))
    }

    @Test
    fun aDeliveryCartIsConfirmedAddressedAndReachesTheOrderConfirmation() {
        // A delivery and telemed cart adds the prescription, address and patient profile steps,
        // and ends at orderConfirmationFragment2 rather than the walkthrough.
        flow.updateFromCart(cart(delivery = true, telemed = true))

        assertEquals(R.id.rxConfirmationFragment, step(CheckoutFragment.CART_CONFLICT))
        assertEquals(R.id.addressCaptureDialogFragment, step(CheckoutFragment.RX_CONFIRMATION))
        assertEquals(R.id.patientProfileDialog, step(CheckoutFragment.SHIPPING_ADDRESS))
        assertEquals(R.id.orderSummaryFragment, step(CheckoutFragment.PATIENT_PROFILE))
        assertEquals(R.id.orderConfirmationFragment2, step(CheckoutFragment.ORDER_SUMMARY))
    }
}
