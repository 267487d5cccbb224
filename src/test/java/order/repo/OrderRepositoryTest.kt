package order.repo

import app.converters2.OrderConverter
import app.converters2.ProviderConverter
import app.orders.OrderStatus
import app.pharmacy.convert.V2NetworkAddressConverter
import android.app.Dialog
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.orderdetail.DetailHeaderViewHolder
import app.orderdetail.DetailItemViewHolder
import app.orderdetail.DetailTotalViewHolder
import app.network.errors.ErrorMessages
import app.testing.StandInApp
import app.testing.idleUntil
import app.testing.texts
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.tapMoreRow
import dates.DateParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The signed-in user's past orders and the cancelling of an item, through OrderRepositoryImpl
 * against the stand-in server; and as the discount experience's More tab opens them: its
 * transactions row lists the orders, one opens to its items, and an item is cancelled with a reason;
 * its wallet row shows the account's credit.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {
    private lateinit var app: StandInApp
    private lateinit var orders: OrderRepositoryImpl

    @Before
    fun setUp() {
        app = StandInApp()
        orders = OrderRepositoryImpl(app.api(), ProviderConverter(V2NetworkAddressConverter()), OrderConverter(DateParser()))
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun pastOrdersAreListedAndAnItemNotYetFilledCanBeCanceled() {
        val order = orders.getOrders().blockingGet().single()
        assertEquals("Atorvastatin\nLisinopril", order.formattedNames)
        assertEquals("March 02, 2024", order.formattedDate)
        assertEquals("Visa", order.cardBrand)
        assertEquals(listOf(OrderStatus.ACTIVE, OrderStatus.FILLED), order.items?.map { it.status })

        orders.cancelOrderItem("ord-5001", "item-1").blockingAwait()

        assertEquals(OrderStatus.CANCELED, orders.getOrder("ord-5001").blockingGet().items?.first()?.status)
    }

    private fun rows(list: RecyclerView, done: (List<RecyclerView.ViewHolder>) -> Boolean): List<RecyclerView.ViewHolder> {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            if (done(rows)) return rows
            Thread.sleep(25)
        }
        throw AssertionError("rows never came")
    }

    private fun Fragment.child(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment

    /** Opens the discount experience's More tab and taps the row of this title. */
    private fun tapMoreRow(rowTitle: String): Fragment {
        val more = openEcommTab(R.id.ecommMoreFragment)
        tapMoreRow(more, rowTitle)
        return more
    }

    /** The More tab's transactions, opened, and its order opened from its row: the order detail. */
    private fun openOrderDetail(): DialogFragment {
        val transactions = tapMoreRow("Transactions and refunds").child("TransactionsDialogFragment")
        rows(transactions.requireView().findViewById(R.id.recyclerView)) { it.isNotEmpty() }.first().itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return transactions.child("OrderDetailDialogFragment")
    }

    /** The order detail's first item row, scrolled to. */
    private fun firstItemRow(detail: DialogFragment): RecyclerView.ViewHolder {
        val items = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows(items) { items.adapter?.itemCount ?: 0 > 1 }
        items.scrollToPosition(1)
        return rows(items) { r -> r.any { it is DetailItemViewHolder } }.first { it is DetailItemViewHolder }
    }

    @Test
    fun theMoreTabsTransactionsOpenAnOrderWhoseItemIsCancelled() {
        val detail = openOrderDetail()
        val item = firstItemRow(detail)
        // the item shows the price it was bought at
        assertEquals("$7.50", androidx.databinding.DataBindingUtil.getBinding<app.databinding.OrderDetailItemBinding>(item.itemView)!!.price.text.toString())
        (item.itemView as android.view.ViewGroup).children.filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reason = detail.child("CancelReasonDialog").dialog as AlertDialog
        reason.listView.performItemClick(null, 0, 0)
        reason.getButton(Dialog.BUTTON_POSITIVE).performClick()
        repeat(200) { if (!detail.isAdded) return@repeat; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        assertEquals(OrderStatus.CANCELED, orders.getOrder("ord-5001").blockingGet().items?.first()?.status)
    }

    /** An item cancellation the server refuses (the item was cancelled meanwhile) is told, and the detail stays open. */
    @Test
    fun anItemCancellationTheServerRefusesIsTold() {
        val detail = openOrderDetail()
        val item = firstItemRow(detail)
        (item.itemView as android.view.ViewGroup).children.filterIsInstance<Button>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (((server.State.accounts.getValue("acct-1001")["orders"] as List<*>).first() as Map<*, *>)["items"] as List<MutableMap<String, Any?>>)
            .first()["status_type"] = "canceled"
        val reason = detail.child("CancelReasonDialog").dialog as AlertDialog
        reason.listView.performItemClick(null, 0, 0)
        reason.getButton(Dialog.BUTTON_POSITIVE).performClick()
        var told: androidx.appcompat.app.AlertDialog? = null
        idleUntil { told = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }; told != null }
        assertEquals(true, texts(told!!.window!!.decorView).contains(detail.getString(ErrorMessages.GENERIC_ERROR)))
        assertEquals(true, detail.isAdded)
    }

    /** The order detail is headed with the order's number. */
    @Test
    fun anOrdersDetailIsHeadedWithItsNumber() {
        val items = openOrderDetail().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val header = rows(items) { r -> r.any { it is DetailHeaderViewHolder } }.first { it is DetailHeaderViewHolder }
        assertEquals(listOf(items.context.getString(R.string.order_detail_number, "ord-5001")), texts(header.itemView))
    }

    /** The order detail shows its header, both items and the total together, each row as tall as its content. */
    @Test
    fun anOrdersDetailShowsItsItemsAndTotalBelowItsHeader() {
        val items = openOrderDetail().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val shown = rows(items) { it.size == 4 }
        assertEquals(listOf(DetailHeaderViewHolder::class, DetailItemViewHolder::class, DetailItemViewHolder::class, DetailTotalViewHolder::class),
            shown.map { it::class })
        assertTrue(items.context.getString(R.string.order_total) in texts(shown.last().itemView))
    }

    /** With two past orders, the transactions list shows both rows at once, each as tall as its content. */
    @Test
    fun theTransactionsListShowsTwoPastOrdersTogether() {
        val account = server.State.accounts.getValue("acct-1001")
        @Suppress("UNCHECKED_CAST")
        val placed = account["orders"] as List<Map<String, Any?>>
        account["orders"] = placed + (placed.single() + ("id" to "ord-5002"))
        try {
            val transactions = tapMoreRow("Transactions and refunds").child("TransactionsDialogFragment")
            val shown = rows(transactions.requireView().findViewById(R.id.recyclerView)) { it.size == 2 }
            assertEquals(2, shown.count { it is app.transactions.TransactionViewHolder })
        } finally {
            account["orders"] = placed
        }
    }

    /** A past order's row on the transactions list gives the order's total on its price line. */
    @Test
    fun theTransactionsRowGivesTheOrdersTotalOnItsPriceLine() {
        val transactions = tapMoreRow("Transactions and refunds").child("TransactionsDialogFragment")
        val row = rows(transactions.requireView().findViewById(R.id.recyclerView)) { it.isNotEmpty() }.first().itemView
        assertEquals("$11.70", row.findViewById<TextView>(R.id.viewholderTransactionPriceText).text.toString())
    }

    @Test
    fun theMoreTabsWalletShowsTheAccountsCredit() {
        val wallet = tapMoreRow("Blink wallet").child("WalletDialogFragment").requireView().findViewById<TextView>(R.id.walletBalance)
        repeat(400) { if (wallet.text.isNotEmpty()) return@repeat; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals("$5.00", wallet.text.toString())
    }

    /** With no orders, the transactions list shows its empty row, whose button closes it onto the search tab. */
    @Test
    fun withNoOrdersTheTransactionsEmptyRowLeadsToTheSearchTab() {
        server.State.accounts.getValue("acct-1001")["orders"] = mutableListOf<MutableMap<String, Any?>>()
        val more = tapMoreRow("Transactions and refunds")
        val transactions = more.child("TransactionsDialogFragment")
        val empty = rows(transactions.requireView().findViewById(R.id.recyclerView)) { r -> r.any { it is app.transactions.TransactionEmptyViewHolder } }
            .first { it is app.transactions.TransactionEmptyViewHolder }
        empty.itemView.findViewById<android.view.View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        org.junit.Assert.assertFalse(transactions.isAdded)
        assertEquals(R.id.searchButton, androidx.navigation.fragment.NavHostFragment.findNavController(more).currentDestination?.id)
    }

    /** The wallet's refund contact text dials the pharmacy's support line. */
    @Test
    fun theWalletsRefundContactDialsSupport() {
        val wallet = tapMoreRow("Blink wallet").child("WalletDialogFragment")
        shadowOf(wallet.requireActivity()).clearNextStartedActivities()
        wallet.requireView().findViewById<TextView>(R.id.refund_info_tv).performClick()
        val dial = shadowOf(wallet.requireActivity()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + wallet.getString(R.string.phone_number_reverie_cx), dial.data.toString())
    }

    /** Credit the member may take back is shown apart, within the total, with how to get it; the close button closes the wallet. */
    @Test
    fun theWalletsRefundableCreditIsShownWithHowToGetItBack() {
        server.State.accounts.getValue("acct-1001")["refundable_credit"] = 2.5
        val wallet = tapMoreRow("Blink wallet").child("WalletDialogFragment")
        val refundable = wallet.requireView().findViewById<TextView>(R.id.refundableBalance)
        repeat(400) { if (refundable.text.isNotEmpty()) return@repeat; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals("$2.50", refundable.text.toString())
        assertEquals("$7.50", wallet.requireView().findViewById<TextView>(R.id.walletBalance).text.toString())
        assertEquals(android.view.View.VISIBLE, wallet.requireView().findViewById<android.view.View>(R.id.contact_container).visibility)

        wallet.requireView().findViewById<android.view.View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        org.junit.Assert.assertFalse(wallet.isAdded)
    }
}
