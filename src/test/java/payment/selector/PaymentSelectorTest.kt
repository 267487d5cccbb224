package payment.selector

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragment
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.savePatsCard
import com.lanrono.blinkandroid.ecomm.tapMoreRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The discount experience's More tab opens the payment selector from its payment-method row, and
 * the selector lists the signed-in account's saved cards as the server holds them.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentSelectorTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    private fun RecyclerView.rows(): List<RecyclerView.ViewHolder> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildViewHolder(getChildAt(it)) }
    }

    @Test
    fun thePaymentMethodRowListsTheAccountsCards() {
        app.signInPat()
        savePatsCard()

        val more = openEcommTab(R.id.ecommMoreFragment) as EcommMoreFragment
        tapMoreRow(more, "Payment method")

        val selector = more.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment") as PaymentSelectorDialogFragment
        val list = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val row = list.rows().single() as PaymentMethodViewHolder
        assertEquals("Card ending in 4242", row.itemView.findViewById<TextView>(R.id.paymentDescription).text.toString())
        assertEquals("Expires 12/2030", row.itemView.findViewById<TextView>(R.id.paymentSubtitle).text.toString())
    }
}
