package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.robolectric.shadows.ShadowLog
import server.OrderEndpoints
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

    /**
     * Pat's delivery checkout of this price, her address held: the prescription page's row is
     * answered by [answer], the order is placed from its summary; gives the order confirmation.
     */
    private fun placeDeliveryOrder(dosage: String, priceId: String, quantity: Float, answer: (row: View, page: Fragment) -> Unit): Fragment {
        app.signInPat()
        savePatsCard()
        app.accounts.saveAddress(Address2("2100 Mission St", null, "94110", "San Francisco", "CA")).blockingGet()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, dosage, priceId, quantity, null)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        fun at(destination: Int) {
            idleUntil { nav.navController.currentDestination?.id == destination }
            assertEquals(checkout.resources.getResourceName(destination), checkout.resources.getResourceName(nav.navController.currentDestination!!.id))
        }

        // The prescription answered.
        at(R.id.rxConfirmationFragment)
        val page = nav.childFragmentManager.primaryNavigationFragment!!
        val meds = page.requireView().findViewById<RecyclerView>(R.id.list_medications)
        idleUntil { meds.measure(0, 0); meds.layout(0, 0, 1080, 4000); meds.childCount > 0 }
        answer(meds.getChildAt(0), page)
        val proceed = page.requireView().findViewById<Button>(R.id.confirmationContinueButton)
        // The checkout asks for the default address after opening; the step after this page rests on it.
        idleUntil { proceed.isEnabled && app.cart.getSelectedItem() != null }
        proceed.performClick()

        // The order placed from its summary.
        at(R.id.orderSummaryFragment)
        val summary = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
        val place = summary.findViewById<Button>(R.id.order_summary_place_order)
        idleUntil { place.isEnabled }
        place.performClick()

        at(R.id.orderConfirmationFragment2)
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is OrderConfirmationFragment }
        return nav.childFragmentManager.primaryNavigationFragment!!
    }

    /** The confirmation's rows as the list's adapter binds them. */
    private fun rows(confirmation: Fragment): List<View> {
        val status = confirmation.requireView().findViewById<RecyclerView>(R.id.rv_order_status)
        @Suppress("UNCHECKED_CAST")
        val rows = status.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        return (0 until rows.itemCount).map { position ->
            rows.createViewHolder(status, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
        }
    }

    @Test
    fun aPlacedDeliveryOrderShowsItsDeliveryProgress() {
        val confirmation = placeDeliveryOrder("metformin-500", "metformin-500-60-delivery", 60f) { row, _ ->
            row.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        }
        fun shown() = rows(confirmation).flatMap(::texts)
        idleUntil { "Metformin" in shown() }
        assertTrue(shown().toString(), "Metformin" in shown())
        assertTrue(shown().toString(), shown().containsAll(listOf(R.string.order_placed, R.string.post_purchase_send_tracking, R.string.delivery_address).map { confirmation.getString(it) }))
        // The rows stand together on one screen, each as high as its content.
        val status = confirmation.requireView().findViewById<RecyclerView>(R.id.rv_order_status)
        status.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        status.layout(0, 0, 1080, 1920)
        assertEquals(status.adapter!!.itemCount, status.childCount)
        @Suppress("UNCHECKED_CAST")
        val orders = State.accounts.getValue("acct-1001")["orders"] as List<Map<String, Any?>>
        assertEquals(2, orders.size)
    }

    /** A placed delivery order's confirmation is tracked as a view of its screen. */
    @Test
    fun aDeliveryOrdersConfirmationIsTrackedAsAScreenView() {
        placeDeliveryOrder("metformin-500", "metformin-500-60-delivery", 60f) { row, _ ->
            row.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        }
        val tracked = ShadowLog.getLogsForTag("Blink").map { it.msg }.filter { it.startsWith("analytics") }
        assertTrue(tracked.toString(), "analytics screen Order Confirmation Delivery" in tracked)
    }

    /** A delivery whose dispensing failed has reached dispensing: its progress's steps show the done icon. */
    @Test
    fun aDeliveryWhoseDispensingFailedShowsItsStepsReached() {
        OrderEndpoints.deliveryStatus = "dispensing_failed"
        try {
            val confirmation = placeDeliveryOrder("metformin-500", "metformin-500-60-delivery", 60f) { row, _ ->
                row.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
            }
            fun processingIcon() = rows(confirmation).firstOrNull { confirmation.getString(R.string.status_processing_order) in texts(it) }
                ?.takeIf { "Metformin" in rows(confirmation).flatMap(::texts) }?.findViewById<ImageView>(R.id.secondCellIcon)
            idleUntil { processingIcon() != null }
            assertEquals(R.drawable.ic_orderstatus_done, shadowOf(processingIcon()!!.drawable).createdFromResId)
        } finally {
            OrderEndpoints.deliveryStatus = null
        }
    }

    /**
     * The confirmation's help row dials the support line and mails the address it shows, and its
     * Done button returns to the discount experience's home.
     */
    @Test
    fun theConfirmationsHelpRowCallsAndMailsSupportAndItsDoneButtonGoesHome() {
        val confirmation = placeDeliveryOrder("metformin-500", "metformin-500-60-delivery", 60f) { row, _ ->
            row.findViewById<RadioButton>(R.id.confirmRxYes).performClick()
        }
        val activity = confirmation.requireActivity()
        fun row(id: Int) = rows(confirmation).firstOrNull { it.findViewById<View>(id) != null }?.findViewById<View>(id)
        idleUntil { row(R.id.primaryLink) != null && row(R.id.finishButton) != null }
        shadowOf(activity).clearNextStartedActivities()

        row(R.id.primaryLink)!!.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:(800) 555-0100", dial.dataString)

        row(R.id.secondaryLink)!!.performClick()
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals((row(R.id.secondaryLink) as TextView).text.toString(), mail?.data?.schemeSpecificPart)

        row(R.id.finishButton)!!.performClick()
        assertEquals(com.lanrono.blinkandroid.ecomm.MainEcommActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * A delivery order with a prescription the user lacks (No, the state picked) is a telehealth
     * consultation: its confirmation's consultation button opens the order's consultation.
     */
    @Test
    fun aConsultationOrdersConfirmationOpensTheConsultation() {
        val confirmation = placeDeliveryOrder("lisinopril-10", "lisinopril-10-30-delivery", 30f) { row, page ->
            row.findViewById<RadioButton>(R.id.confirmRxNo).performClick()
            androidx.databinding.DataBindingUtil.getBinding<app.databinding.ViewholderRxConfirmationBinding>(row)!!.copayText.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val states = (page.childFragmentManager.findFragmentByTag("TextListDialogFragment") as Fragment)
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            states.measure(0, 0)
            states.layout(0, 0, 1080, 8000)
            (0 until states.childCount).map { states.getChildAt(it) }.first { texts(it).contains("California") }.performClick()
        }
        val consult = confirmation.getString(R.string.confirmation_consultation)
        // The row once the order's details (its consultation link) are in.
        val detailsIn = OrderConfirmationViewModel::class.java.getDeclaredField("orderDetail").apply { isAccessible = true }
        idleUntil { rows(confirmation).any { consult in texts(it) } && detailsIn.get(androidx.lifecycle.ViewModelProvider(confirmation)[OrderConfirmationViewModel::class.java]) != null }
        // A browser on the device, for the consultation's link.
        shadowOf(app.context.packageManager).addActivityIfNotPresent(android.content.ComponentName("browser.example", "Browser"))
        shadowOf(app.context.packageManager).addIntentFilterForActivity(android.content.ComponentName("browser.example", "Browser"),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        rows(confirmation).first { consult in texts(it) }.findViewById<View>(R.id.consultationButton).performClick()

        val opened = shadowOf(confirmation.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertTrue(opened.data.toString(), opened.data.toString().startsWith("https://visits.example/consultations/ord-"))
    }
}
