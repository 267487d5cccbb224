/*
 * Robolectric tests of the transactions screen, each run against a StandInApp whose server state
 * is changed directly through the static objects in server. Most tests place an order through
 * placePatsLisinoprilOrder, open TransactionsActivity, and wait with waitFor until asynchronous
 * loads have filled the views. openLisinoprilOrderDetails then opens that order's details dialog,
 * and the receipt dialog is reached from its receipt link. Tests that change the static server
 * fields reset them in finally, so that those values do not carry over to later tests in the same
 * JVM.
 */
package com.lanrono.blinkandroid.reverie.transactions

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ReverieApi
import app.testing.StandInApp
import app.testing.idleUntil as waitFor
import app.testing.texts
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.ReceiptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The transactions screen as the manifest declares it, injected by the root component with its
 * view model from the component's view-model map; a past order opens to its details and receipt.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsActivityTest {

    /** With no order placed yet, the orders screen (opened from More, signed in) says there are none. */
    @Test
    fun withNoOrderPlacedTheTransactionsScreenSaysSo() {
        // Each test builds its own StandInApp and closes it in finally, so a failed assertion
        // still closes the app.
        val app = StandInApp()
        try {
            app.signInPat()
            val activity = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
            // The empty state is filled in after an asynchronous load, so the test waits for it
            // before the assertions read the views.
            waitFor { activity.findViewById<View>(R.id.emptyStateView).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyStateView).visibility)
            // The action bar title is compared with the string resource rather than a literal, so
            // the check follows the resource's value.
            assertEquals(activity.getString(R.string.more_transactions_label), activity.findViewById<TextView>(R.id.action_bar_title).text.toString())
        } finally {
            app.close()
        }
    }

    /**
     * Robolectric gives the RecyclerView no real layout pass, so this forces one before reading
     * children; without it childCount can stay zero.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        // The 1080 by 4000 bounds decide how many rows are attached, and only attached children
        // are returned, so rows below 4000 pixels would be missing from the list.
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** Pat, signed in, places an order of her lisinopril (or [medName]) prescription (with [fulfillment] set first, if given); gives its id. */
    private fun placePatsLisinoprilOrder(app: StandInApp, fulfillment: com.lanrono.blinkandroid.core.reverie.common.SetFulfillmentOptionBody? = null, medName: String = "Lisinopril"): String {
        app.signInPat()
        val rx = app.prescriptions.getPrescriptionsV3().blockingGet().prescriptions.first { it.drugDetail.medName == medName }
        // Picks the first purchase option; first throws if the list of options is empty.
        rx.selectedPurchaseOption = rx.purchaseOptions.options.first()
        val order = app.prescriptions.getOrder().blockingGet()
        app.prescriptions.addPrescriptionToOrder(order.id, rx).blockingGet()
        val api = app.api<ReverieApi>()
        // The fulfillment option is set before submitOrder so that it is part of the order when it
        // is submitted; with null this step is skipped.
        fulfillment?.let { api.setFulfillmentOption(order.id, it).blockingAwait() }
        // The order is submitted with an empty list of attestations.
        api.submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
        return order.id
    }

    /** The orders screen, opened, and the lisinopril order's details opened from its row. */
    private fun openLisinoprilOrderDetails(): OrderDetailsDialogFragment {
        val activity = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.more_transactions_list)
        waitFor { list.rows().any { texts(it).contains("Lisinopril") } }
        list.rows().first { texts(it).contains("Lisinopril") }.performClick()
        // Idling the main looper lets the click's dialog transaction commit; otherwise
        // findFragmentByTag would return null and the cast would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(OrderDetailsDialogFragment.TAG) as OrderDetailsDialogFragment
    }

    /**
     * Opening an order's receipt yields PDF bytes that name that order's id, reached through the
     * details dialog's receipt link.
     */
    @Test
    fun aPastOrderOpensToItsDetailsAndItsReceipt() {
        val app = StandInApp()
        try {
            val orderId = placePatsLisinoprilOrder(app)

            val details = openLisinoprilOrderDetails()
            val rows = details.requireView().findViewById<RecyclerView>(R.id.orderDetailsRecyclerView)
            waitFor { rows.rows().any { it.findViewById<View>(R.id.receiptLink) != null } }
            assertTrue(rows.rows().any { texts(it).contains("Lisinopril") })
            rows.rows().first { it.findViewById<View>(R.id.receiptLink) != null }.findViewById<View>(R.id.receiptLink).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The receipt dialog is a child of the details dialog, so it is looked up in
            // details.childFragmentManager, not in the activity's manager.
            val receipt = details.childFragmentManager.findFragmentByTag("ReceiptDialogFragment") as ReceiptDialogFragment
            waitFor { receipt.pdfUseCase.byteArray != null }
            // ISO_8859_1 maps each byte to one char, so the binary PDF decodes without replacement
            // characters and the text checks see the raw bytes.
            val text = String(receipt.pdfUseCase.byteArray!!, Charsets.ISO_8859_1)
            assertTrue(text.startsWith("%PDF"))
            assertTrue(text.contains("Receipt for order $orderId"))
        } finally {
            app.close()
        }
    }

    /** A receipt the server fails to give is told with no spinner left running behind, and its Retry loads it. */
    @Test
    fun aReceiptThatFailsToLoadIsToldAndItsRetryLoadsIt() {
        val app = StandInApp()
        try {
            val orderId = placePatsLisinoprilOrder(app)
            // The test relies on this count making the next receipt request fail, so that the
            // later Retry is the request that succeeds.
            server.TaltaZoTransactionsEndpoints.receiptFailures = 1
            // The failure is answered once the receipt shows its spinner.
            val held = java.util.concurrent.CountDownLatch(1).also { server.TaltaZoTransactionsEndpoints.receiptHeld = it }
            val details = openLisinoprilOrderDetails()
            val rows = details.requireView().findViewById<RecyclerView>(R.id.orderDetailsRecyclerView)
            waitFor { rows.rows().any { it.findViewById<View>(R.id.receiptLink) != null } }
            rows.rows().first { it.findViewById<View>(R.id.receiptLink) != null }.findViewById<View>(R.id.receiptLink).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val receipt = details.childFragmentManager.findFragmentByTag("ReceiptDialogFragment") as ReceiptDialogFragment
            // The latch is released only once the spinner is visible, so the test sees the loading
            // state before the failure arrives.
            waitFor { receipt.requireView().findViewById<View>(R.id.loadingIndicator).visibility == View.VISIBLE }
            held.countDown()
            var told: android.app.Dialog? = null
            // The error dialog lives in the activity's fragment manager under the tag
            // confirmationDialog; told is reassigned on each poll until its dialog is showing.
            waitFor { told = (details.requireActivity().supportFragmentManager.findFragmentByTag("confirmationDialog") as androidx.fragment.app.DialogFragment?)?.dialog; told?.isShowing == true }
            // Checks that the failure hid the spinner it had shown.
            assertEquals(View.GONE, receipt.requireView().findViewById<View>(R.id.loadingIndicator).visibility)
            // android.R.id.button2 is an AlertDialog's negative button, which here must carry the
            // Retry label.
            told!!.findViewById<android.widget.Button>(android.R.id.button2)
                .apply { assertEquals(details.getString(R.string.retry), text.toString()) }.performClick()
            waitFor { receipt.pdfUseCase.byteArray != null }
            assertTrue(String(receipt.pdfUseCase.byteArray!!, Charsets.ISO_8859_1).contains("Receipt for order $orderId"))
        } finally {
            // Both static fields are reset even if an assertion fails, since they persist across
            // tests.
            server.TaltaZoTransactionsEndpoints.receiptFailures = 0
            server.TaltaZoTransactionsEndpoints.receiptHeld = null
            app.close()
        }
    }

    /**
     * A place to save the receipt, picked while the dialog was made anew (its receipt not loaded yet), gets the receipt
     * once it loads (it crashed).
     */
    @Test
    fun aSavePlacePickedBeforeTheReceiptLoadsGetsItOnceLoaded() {
        val app = StandInApp()
        try {
            val orderId = placePatsLisinoprilOrder(app)
            // Holding the receipt keeps it unloaded while a save place is picked.
            val held = java.util.concurrent.CountDownLatch(1).also { server.TaltaZoTransactionsEndpoints.receiptHeld = it }
            val details = openLisinoprilOrderDetails()
            val rows = details.requireView().findViewById<RecyclerView>(R.id.orderDetailsRecyclerView)
            waitFor { rows.rows().any { it.findViewById<View>(R.id.receiptLink) != null } }
            rows.rows().first { it.findViewById<View>(R.id.receiptLink) != null }.findViewById<View>(R.id.receiptLink).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val receipt = details.childFragmentManager.findFragmentByTag("ReceiptDialogFragment") as ReceiptDialogFragment

            val picked = android.net.Uri.parse("content://com.example.documents/receipt.pdf")
            val saved = java.io.ByteArrayOutputStream()
            // Robolectric's content resolver returns saved for picked, so whatever the dialog
            // writes to that Uri lands in this buffer.
            shadowOf(receipt.requireContext().contentResolver).registerOutputStream(picked, saved)
            // The picker's result is delivered directly, with RESULT_OK and the Uri as data,
            // before the latch is released, so the pick comes before the receipt has loaded.
            receipt.onActivityResult(10001, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
            held.countDown()
            // saved only fills after the held receipt is released and written, so this waits for
            // that write.
            waitFor { saved.size() > 0 }
            assertTrue(String(saved.toByteArray(), Charsets.ISO_8859_1).contains("Receipt for order $orderId"))
        } finally {
            server.TaltaZoTransactionsEndpoints.receiptHeld = null
            app.close()
        }
    }

    /**
     * A placed order's details show the delivery option that was set before submitting, its cost,
     * and the order's total.
     */
    @Test
    fun aPlacedOrdersDetailsShowItsDeliveryAndItsPrice() {
        val app = StandInApp()
        try {
            // The fulfillment body is set on the order before it is submitted, which is what the
            // delivery row later shows.
            placePatsLisinoprilOrder(app, com.lanrono.blinkandroid.core.reverie.common.SetFulfillmentOptionBody("two-day", "hub_pharmacy_two_day", false))

            val details = openLisinoprilOrderDetails()
            val rows = details.requireView().findViewById<RecyclerView>(R.id.orderDetailsRecyclerView)
            waitFor { rows.rows().any { it.findViewById<View>(R.id.fulfillmentTypeText) != null } }
            val delivery = rows.rows().first { it.findViewById<View>(R.id.fulfillmentTypeText) != null }
            assertEquals("Two-day delivery", delivery.findViewById<TextView>(R.id.fulfillmentTypeText).text.toString())
            assertEquals("$8.99", delivery.findViewById<TextView>(R.id.fulfillmentCostText).text.toString())
            // The order's total is what was charged: the lisinopril's $4.20 and the delivery's $8.99.
            assertEquals("$13.19", rows.rows().first { it.findViewById<View>(R.id.totalCostText) != null }
                .findViewById<TextView>(R.id.totalCostText).text.toString())
        } finally {
            app.close()
        }
    }

    /** An order the server dates without a time is still listed, its date shown as given. */
    @Test
    fun anOrderDatedWithoutATimeIsListedWithItsDateAsGiven() {
        val app = StandInApp()
        try {
            val orderId = placePatsLisinoprilOrder(app)
            // The stored order's created field is replaced after submission but before the screen
            // opens, so the list loads the date-only value; !! throws if the order id is absent
            // from the map.
            server.State.reverieOrders[orderId]!!["created"] = "2027-01-13"

            val activity = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.more_transactions_list)
            waitFor { list.rows().any { texts(it).contains("Lisinopril") } }
            assertTrue(texts(list.rows().first { texts(it).contains("Lisinopril") }).contains("2027-01-13"))
        } finally {
            app.close()
        }
    }

    /** Two orders placed one after the other are listed newest first, each dated the day it was placed. */
    @Test
    fun twoPlacedOrdersAreListedNewestFirstDatedTheDayTheyWerePlaced() {
        val app = StandInApp()
        try {
            placePatsLisinoprilOrder(app)
            // A second order, of the Atorvastatin prescription, is placed after the first, so it
            // is the newer of the two.
            placePatsLisinoprilOrder(app, medName = "Atorvastatin")

            val activity = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.more_transactions_list)
            // Waits for exactly two rows, so the screen must list both orders and nothing else.
            waitFor { list.rows().size == 2 }
            // today is formatted as MM/dd/yyyy, the form in which the rows are expected to show
            // each order's date.
            val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))
            // Each row's texts are filtered to the drug name and today's date, so other text in a
            // row does not affect the comparison, and the list's order checks that the newest
            // order comes first.
            assertEquals(listOf(listOf("Atorvastatin", today), listOf("Lisinopril", today)),
                list.rows().map { row -> texts(row).filter { it == today || it == "Atorvastatin" || it == "Lisinopril" } })
        } finally {
            app.close()
        }
    }
}
