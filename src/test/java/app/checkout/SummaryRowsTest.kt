package app.checkout

import android.app.Activity
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.checkout.viewholders.PaymentEntryViewHolder
import app.checkout.viewholders.PaymentViewHolder
import app.checkout.viewholders.PickupPharmacyViewHolder
import app.checkout.viewholders.SummaryTotalViewHolder
import app.pharmacy.model.Pharmacy
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.texts
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryFragment
import com.lanrono.blinkandroid.ecomm.savePatsCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rows of app.checkout.viewholders as the discount experience's order summary shows them, for
 * a pickup cart that CheckoutFlow starts: each as tall as its content, so they show together.
 */
@RunWith(RobolectricTestRunner::class)
class SummaryRowsTest {

    /** Pat's pickup cart's summary (with her card saved if [card]), once all its rows show; gives them. */
    private fun pickupSummaryRows(app: StandInApp, card: Boolean): List<RecyclerView.ViewHolder> {
        app.signInPat()
        if (card) savePatsCard() else server.State.accounts.getValue("acct-1001")["cards"] = mutableListOf<Any>()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CheckoutFlow(app.cart, app.accounts).startCheckout(host, "metformin-500", "metformin-500-60-edlp", 60f,
            Pharmacy("1538000101", "Mission Street Pharmacy", null, null, null))
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val nav = checkout.supportFragmentManager.findFragmentById(R.id.checkoutNavHost) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is OrderSummaryFragment }
        val rows = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.order_summary_recycler_view)
        fun shown() = rows.run { measure(0, 0); layout(0, 0, 1080, 4000); (0 until childCount).map { getChildViewHolder(getChildAt(it)) } }
        idleUntil { "Metformin" in texts(rows) && shown().size == rows.adapter!!.itemCount }
        assertEquals(rows.adapter!!.itemCount, shown().size)
        return shown()
    }

    /** The header of the first shown row of the given holder class. */
    private fun List<RecyclerView.ViewHolder>.header(row: Class<*>) =
        first { row.isInstance(it) }.itemView.findViewById<TextView>(R.id.header).text.toString()

    @Test
    fun aPickupOrdersSummaryShowsAllItsRowsTogether() {
        val app = StandInApp()
        try {
            val shown = pickupSummaryRows(app, card = true)
            assertTrue(shown.any { it is PickupPharmacyViewHolder } && shown.any { it is PaymentViewHolder })
            // The payment and total rows head their card and amount (written headers once blank).
            assertEquals("Payment method", shown.header(PaymentViewHolder::class.java))
            assertEquals("Total", shown.header(SummaryTotalViewHolder::class.java))
        } finally {
            app.close()
        }
    }

    /** Without a saved card the summary's card entry row is headed as the payment method too (its written header was blank). */
    @Test
    fun withNoSavedCardTheSummarysCardEntryIsHeadedPaymentMethod() {
        val app = StandInApp()
        try {
            assertEquals("Payment method", pickupSummaryRows(app, card = false).header(PaymentEntryViewHolder::class.java))
        } finally {
            app.close()
        }
    }
}
