package payment.selector

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.views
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

    /** Pat's cards (4242, the default, and a Mastercard ending in 4444, owned by [partnerOf4444]) in the selector the More tab opens. */
    private fun openPatsCards(partnerOf4444: String? = null): RecyclerView {
        app.signInPat()
        savePatsCard()
        @Suppress("UNCHECKED_CAST")
        (server.State.accounts.getValue("acct-1001")["cards"] as MutableList<MutableMap<String, Any?>>) += mutableMapOf(
            "id" to "card-4444", "brand" to "MasterCard", "last4" to "4444", "exp_month" to "6",
            "exp_year" to "2031", "owning_partner" to partnerOf4444, "default" to false)
        val more = openEcommTab(R.id.ecommMoreFragment) as EcommMoreFragment
        tapMoreRow(more, "Payment method")
        val selector = more.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment") as PaymentSelectorDialogFragment
        val list = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        return list
    }

    private fun RecyclerView.row(last4: String) = rows().map { it as PaymentMethodViewHolder }
        .single { it.itemView.findViewById<TextView>(R.id.paymentDescription).text.toString() == "Card ending in $last4" }

    /** The row's make-default button. */
    private fun PaymentMethodViewHolder.makeDefault() = views(itemView).filterIsInstance<android.widget.Button>().single()

    @Suppress("UNCHECKED_CAST")
    private fun serverCards() = server.State.accounts.getValue("acct-1001")["cards"] as List<Map<String, Any?>>

    /** A card's make-default button makes it the account's default card, and the list shows it so. */
    @Test
    fun aCardsMakeDefaultButtonMakesItTheDefault() {
        val list = openPatsCards()
        list.row("4444").makeDefault().let { button ->
            assertEquals(android.view.View.VISIBLE, button.visibility)
            button.performClick()
        }

        idleUntil { serverCards().single { it["default"] == true }["id"] == "card-4444" &&
            list.row("4444").makeDefault().visibility != android.view.View.VISIBLE }
        assertEquals("card-4444", serverCards().single { it["default"] == true }["id"])
        assertEquals(android.view.View.VISIBLE, list.row("4242").makeDefault().visibility)
    }

    /** A long press on a card removes it from the account, and the list goes on without it. */
    @Test
    fun aLongPressedCardIsRemoved() {
        val list = openPatsCards()
        list.row("4444").itemView.performLongClick()

        idleUntil { serverCards().size == 1 && list.adapter?.itemCount == 1 }
        assertEquals(listOf("card-4242"), serverCards().map { it["id"] })
        assertEquals(1, list.adapter?.itemCount)
    }

    /**
     * The selector's add-payment-method link opens the card entry (AddPaymentMethodDialogFragment);
     * a card saved there is tokenised with the payment service, which can't be reached here, so the
     * user is told the card could not be added and stays on the entry.
     */
    @Test
    fun aCardAddedInTheSelectorIsTokenisedWithThePaymentService() {
        app.signInPat()
        val more = openEcommTab(R.id.ecommMoreFragment) as EcommMoreFragment
        tapMoreRow(more, "Payment method")
        val selector = more.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment") as PaymentSelectorDialogFragment
        selector.requireView().findViewById<TextView>(R.id.addPaymentMethod).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        val entry = selector.childFragmentManager.findFragmentByTag("AddPaymentMethodDialogFragment") as AddPaymentMethodDialogFragment
        val form = entry.requireView()
        form.findViewById<android.widget.EditText>(R.id.cardNumber).setText("4242424242424242")
        form.findViewById<android.widget.EditText>(R.id.expMonth).setText("12")
        form.findViewById<android.widget.EditText>(R.id.expYear).setText("2030")
        form.findViewById<android.widget.EditText>(R.id.cvc).setText("123")
        form.findViewById<android.widget.Button>(R.id.saveButton).performClick()

        var shown: android.app.Dialog? = null
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== entry.dialog && it !== selector.dialog }?.also { shown = it } != null }
        assertEquals(selector.getString(R.string.order_summary_card_error),
            shown!!.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertEquals(true, entry.isAdded)
        assertEquals(null, server.State.accounts.getValue("acct-1001")["cards"].takeIf { (it as List<*>?).orEmpty().isNotEmpty() })
    }

    /** A card a pharmacy partner owns is not removed by a long press: the selector tells so and the card stays. */
    @Test
    fun aPartnersCardIsNotRemovedByALongPress() {
        val list = openPatsCards(partnerOf4444 = "carepoint")
        list.row("4444").itemView.performLongClick()

        var told: android.app.Dialog? = null
        idleUntil { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }?.also { told = it } != null }
        assertEquals(list.context.getString(R.string.payment_owner_delete_error), told!!.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertEquals(listOf("card-4242", "card-4444"), serverCards().map { it["id"] })
    }
}
