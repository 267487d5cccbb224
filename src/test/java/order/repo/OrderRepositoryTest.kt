package order.repo

import app.converters2.OrderConverter
import app.converters2.ProviderConverter
import app.orders.OrderStatus
import app.pharmacy.convert.V2NetworkAddressConverter
import app.testing.StandInApp
import dates.DateParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The signed-in user's past orders and the cancelling of an item, through OrderRepositoryImpl
 * against the stand-in server.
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
}
