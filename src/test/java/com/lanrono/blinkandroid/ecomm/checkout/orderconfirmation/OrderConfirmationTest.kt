package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import android.app.Activity
import android.widget.Button
import android.widget.RadioButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.texts
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity
import com.lanrono.blinkandroid.ecomm.savePatsCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.State

/**
 * A delivery order's checkout to its end for a member whose address the account holds: the
 * prescription confirmed, the order placed from its summary; the order confirmation
 * (OrderConfirmationFragment) then lists the ordered medication in the delivery's progress.
 */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmationTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPlacedDeliveryOrderShowsItsDeliveryProgress() {
        app.signInPat()
        savePatsCard()
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, "metformin-500", "metformin-500-60-delivery", 60f, null)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        fun at(destination: Int) {
            idleUntil { nav.navController.currentDestination?.id == destination }
            assertEquals(checkout.resources.getResourceName(destination), checkout.resources.getResourceName(nav.navController.currentDestination!!.id))
        }

        // The prescription confirmed.
        at(R.id.rxConfirmationFragment)
        val confirmation = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
        val meds = confirmation.findViewById<RecyclerView>(R.id.list_medications)
        idleUntil { meds.measure(0, 0); meds.layout(0, 0, 1080, 4000); meds.childCount > 0 }
        meds.getChildAt(0).findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        val proceed = confirmation.findViewById<Button>(R.id.confirmationContinueButton)
        idleUntil { proceed.isEnabled }
        proceed.performClick()

        // The order placed from its summary.
        at(R.id.orderSummaryFragment)
        val summary = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
        val place = summary.findViewById<Button>(R.id.order_summary_place_order)
        idleUntil { place.isEnabled }
        place.performClick()

        at(R.id.orderConfirmationFragment2)
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is OrderConfirmationFragment }
        val status = nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_order_status)
        // The texts of every row as the list's adapter binds it.
        fun shown(): List<String> {
            @Suppress("UNCHECKED_CAST")
            val rows = status.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
            return (0 until rows.itemCount).flatMap { position ->
                rows.createViewHolder(status, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView.let(::texts)
            }
        }
        idleUntil { "Metformin" in shown() }
        assertTrue(shown().toString(), "Metformin" in shown())
        @Suppress("UNCHECKED_CAST")
        val orders = State.accounts.getValue("acct-1001")["orders"] as List<Map<String, Any?>>
        assertEquals(2, orders.size)
    }
}
