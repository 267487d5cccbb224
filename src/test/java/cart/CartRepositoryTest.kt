package cart

import app.testing.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A medication put in the cart at a pharmacy and bought, through the app's CartRepository. */
@RunWith(RobolectricTestRunner::class)
class CartRepositoryTest {
    private lateinit var app: StandInApp

    @Before
    fun setUp() {
        app = StandInApp()
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun aMedicationIsCheckedOutAtAPharmacyAndBought() {
        val cart = app.cart
        cart.addCartItem("atorvastatin-10", "atorvastatin-10-90-edlp", 90f, "1538000101")

        val checkout = cart.checkout().blockingGet()
        assertEquals(listOf("atorvastatin-10"), checkout.items.map { it.medication.medId })
        assertEquals("$15.00", checkout.totalPrice)
        assertEquals("Mission Street Pharmacy", cart.getPharmacy()?.name)

        cart.purchase().blockingAwait()
        val order = cart.fetchOrder(cart.getPurchaseOrderId()!!).blockingGet()
        assertEquals("$15.00", order.totalPrice)
        assertEquals(listOf("Atorvastatin"), order.items?.map { it.medicationName })
        assertEquals(emptyList<String>(), cart.fetchCart().blockingGet().items.map { it.itemId })
    }
}
