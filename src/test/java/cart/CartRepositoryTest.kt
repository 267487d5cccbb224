package cart

import android.content.Context
import app.fulfillment.FulfillmentType
import app.medication2.FulfillmentType as PriceType
import app.medications2.MedicationsManagerImpl
import app.prefs.PreferenceStore
import app.testing.StandInApp
import com.lanrono.blinkandroid.ecomm_repository.exceptions.MiraLorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.repository.SessionRepositoryImpl

/**
 * A medication put in the cart at a pharmacy and bought, and a cart that mixes fulfillment types
 * resolved at one type, through the app's CartRepository against the stand-in server.
 */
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
        // Adds one item by medication id and price id with a quantity of 90; checkout below prices
        // it.
        cart.addCartItem("atorvastatin-10", "atorvastatin-10-90-edlp", 90f, "1538000101")

        val checkout = cart.checkout().blockingGet()
        assertEquals(listOf("atorvastatin-10"), checkout.items.map { it.medication.medId })
        assertEquals("$15.00", checkout.totalPrice)
        assertEquals("Mission Street Pharmacy", cart.getPharmacy()?.name)

        // The purchase stores the order id that getPurchaseOrderId returns, and afterwards the
        // cart comes back empty.
        cart.purchase().blockingAwait()
        val order = cart.fetchOrder(cart.getPurchaseOrderId()!!).blockingGet()
        assertEquals("$15.00", order.totalPrice)
        assertEquals(listOf("Atorvastatin"), order.items?.map { it.medicationName })
        assertEquals(emptyList<String>(), cart.fetchCart().blockingGet().items.map { it.itemId })
    }

    @Test
    fun aCartMixingFulfillmentTypesIsAConflictSettledAtOneType() {
        // Opens the same database and named preferences the app uses, so it reads the medications
        // fetchMedications stores.
        val stored = SessionRepositoryImpl(app.database,
            PreferenceStore(app.context.getSharedPreferences("blink_shared_preferences", Context.MODE_PRIVATE)))
        // The app's own refresh on the account change may clear the list again: fetch until it and its prices are stored.
        val deadline = System.currentTimeMillis() + 30_000
        var mine = emptyList<app.medication2.MedicationWithPrices>()
        // Loops until two medications are stored and the second (by slug) has a DELIVERY price, or
        // until 30 s pass. onErrorComplete turns a failed fetch into a retry.
        while ((mine.size < 2 || mine[1].prices.orEmpty().none { it.type == PriceType.DELIVERY })
            && System.currentTimeMillis() < deadline) {
            (app.medications as MedicationsManagerImpl).fetchMedications().onErrorComplete().blockingAwait()
            mine = stored.getMedicationsWithPrices().blockingFirst().sortedBy { it.medication.slug }
        }
        // Sorting by slug puts atorvastatin first. If the deadline passed with fewer than two
        // entries, this destructuring throws.
        val (atorvastatin, lisinopril) = mine
        val cart = app.cart
        // The first item keeps its default price and the second is set to its DELIVERY price,
        // mixing fulfillment types.
        cart.setMedications(listOf(atorvastatin.medication,
            lisinopril.medication.copy(selectedPrice = lisinopril.prices!!.first { it.type == PriceType.DELIVERY })), null)

        val conflict = runCatching { cart.checkout().blockingGet() }.exceptionOrNull()
        // conflict.toString() becomes the failure message, showing what was thrown instead.
        assertTrue(conflict.toString(), conflict is MiraLorException)

        cart.observeCartStates().blockingAwait()
        // Re-checks out with every item at DELIVERY; both medications remain, at a $14.80 total.
        val settled = cart.checkoutPriceCategory(FulfillmentType.DELIVERY).blockingGet()
        assertEquals(listOf("atorvastatin-10", "lisinopril-10"), settled.items.map { it.medication.medId }.sorted())
        assertEquals("$14.80", settled.totalPrice)
    }
}
