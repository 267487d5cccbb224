/*
 * Checks, against the server that StandInApp reaches, that the signed-in account's prescriptions
 * come back in a fixed order, each with priced purchase options. It then checks that once the
 * "edlp" option is chosen on one prescription and that prescription is added to the current order,
 * the order has one item whose total matches that option's price.
 */
package app.prescriptions.mapping

import app.testing.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The signed-in patient's prescriptions with their prices, and one of them added to the open
 * order, through ReverieRepositoryImpl and the prescription service of the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ReverieRepositoryTest {
    private lateinit var app: StandInApp
    private lateinit var prescriptions: PrescriptionApi

    @Before
    fun setUp() {
        app = StandInApp()
        prescriptions = app.prescriptions
        // Signing in during setUp means the prescriptions fetched below are acct-1001's, because
        // signInPat returns only once the app's account has that id.
        app.signInPat()
    }

    @After
    fun tearDown() {
        // Closes the app database after each test, so the next test starts from a fresh
        // StandInApp.
        app.close()
    }

    @Test
    fun aPrescriptionAddedToTheOrderIsPricedAtItsSelectedOption() {
        val found = prescriptions.getPrescriptionsV3().blockingGet().prescriptions
        assertEquals(listOf("Atorvastatin", "Lisinopril"), found.map { it.drugDetail.medName })
        // Index 1 is valid only because the assertion above fixes the order as Atorvastatin, then
        // Lisinopril.
        val lisinopril = found[1]
        val pickup = lisinopril.purchaseOptions.options.first { it.type == "edlp" }
        assertEquals("$4.20", pickup.priceCopy.displayPrice)

        // The choice is set on the prescription object itself, which is then passed to
        // addPrescriptionToOrder.
        lisinopril.selectedPurchaseOption = pickup
        val order = prescriptions.getOrder().blockingGet()
        val updated = prescriptions.addPrescriptionToOrder(order.id, lisinopril).blockingGet()

        assertEquals(1, updated.items.size)
        // The total is a whole number of cents: $4.20 shown is 420 here.
        assertEquals(420, updated.total)
    }
}
