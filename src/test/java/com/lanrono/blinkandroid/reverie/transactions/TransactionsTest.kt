package com.lanrono.blinkandroid.reverie.transactions

import androidx.lifecycle.LiveData
import app.api.ReverieApi
import app.prescriptions.mapping.PrescriptionApi
import app.prescriptions.mapping.ReverieRepositoryImpl
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.core.reverie.api.PatientAttestationPayloads
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.CancellationStatus.Cancelled
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The patient's past orders through TransactionsViewModel and ReverieRepositoryImpl against the
 * stand-in: listed, one opened to its detail rows and its PDF receipt, and an item cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsTest {
    private lateinit var app: StandInApp
    private lateinit var prescriptions: PrescriptionApi
    private lateinit var viewModel: TransactionsViewModel

    @Before
    fun setUp() {
        app = StandInApp()
        prescriptions = app.prescriptions
        app.signInPat()
        val found = prescriptions.getPrescriptionsV3().blockingGet().prescriptions
        found.forEach { prescription ->
            prescription.selectedPurchaseOption = prescription.purchaseOptions.options.first()
            val order = prescriptions.getOrder().blockingGet()
            prescriptions.addPrescriptionToOrder(order.id, prescription).blockingGet()
            app.api<ReverieApi>().submitOrder(PatientAttestationPayloads(emptyList()), order.id).blockingGet()
        }
        prescriptions.getOrder().blockingGet()
        viewModel = TransactionsViewModel(prescriptions)
    }

    @After
    fun tearDown() = app.close()

    /**
     * A null value never passes the check, so the non-null assertion below holds for the value
     * just accepted.
     */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        idleUntil { value?.let(done) == true }
        return value!!
    }

    private fun orders(): List<com.lanrono.blinkandroid.core.reverie.api.ReverieOrder> {
        viewModel.fetchOrders()
        // Any settled state other than Success fails here through the cast.
        val state = viewModel.onStateChange.await { it !is TransactionsViewState.Loading }
        return (state as TransactionsViewState.Success).list
    }

    @Test
    fun pastOrdersAreListedAndOneOpensToItsDetailAndReceipt() {
        val orders = orders()
        assertEquals(2, orders.size)

        // single() also asserts that the chosen order has exactly one item.
        val order = orders.first { it.items.single().detail.medName == "Lisinopril" }
        viewModel.setSelectedOrder(order)
        val rows = viewModel.selectedItem.await { true }
        val medication = rows.filterIsInstance<OrderDetailItem.Medication>().single()
        assertEquals("Lisinopril", medication.name)
        assertEquals(null, medication.cancellationStatus)
        assertTrue(rows.last() is OrderDetailItem.Receipt)

        viewModel.loadReceipt(order.id)
        val receipt = viewModel.onReceiptStateChange.await { it !is ReceiptViewState.Loading }
        // ISO-8859-1 maps every byte to one character, so the binary PDF decodes without loss and
        // its header and text can be matched.
        val text = String((receipt as ReceiptViewState.Success).byteArray!!, Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF"))
        assertTrue(text.contains("Lisinopril"))
    }

    @Test
    fun aCancelledItemShowsAsCancelledAndLeavesNoReceipt() {
        val order = orders().first()
        prescriptions.cancelOrderItem(order.id, order.items.single().id).blockingAwait()

        // Fetched again after the cancel and found by id, so the check does not rest on the list's
        // order.
        val cancelled = orders().first { it.id == order.id }
        viewModel.setSelectedOrder(cancelled)
        val rows = viewModel.selectedItem.await { true }
        assertTrue(rows.filterIsInstance<OrderDetailItem.Medication>().single().cancellationStatus is Cancelled)
        assertTrue(rows.none { it is OrderDetailItem.Receipt })
    }
}
