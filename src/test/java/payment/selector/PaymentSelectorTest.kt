package payment.selector

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.LandingPage
import app.testing.StandInApp
import app.testing.idleUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.State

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
        @Suppress("UNCHECKED_CAST")
        val cards = State.accounts.getValue("acct-1001").getOrPut("cards") { mutableListOf<MutableMap<String, Any?>>() }
            as MutableList<MutableMap<String, Any?>>
        cards += mutableMapOf("id" to "card-4242", "brand" to "Visa", "last4" to "4242", "exp_month" to "12",
            "exp_year" to "2030", "owning_partner" to null, "default" to true)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.ecommMoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val more = nav.childFragmentManager.primaryNavigationFragment as EcommMoreFragment
        val menu = more.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { menu.rows().any { it.itemView.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == "Payment method" } }
        menu.rows().first { it.itemView.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == "Payment method" }
            .itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val selector = more.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment") as PaymentSelectorDialogFragment
        val list = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val row = list.rows().single() as PaymentMethodViewHolder
        assertEquals("Card ending in 4242", row.itemView.findViewById<TextView>(R.id.paymentDescription).text.toString())
        assertEquals("Expires 12/2030", row.itemView.findViewById<TextView>(R.id.paymentSubtitle).text.toString())
    }
}
