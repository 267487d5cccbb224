package app.coupon

import app.testing.StandInApp
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first-purchase coupon's amount, and a coupon code applied or refused, through
 * CouponRepositoryImpl against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class CouponRepositoryTest {
    private lateinit var app: StandInApp
    private lateinit var coupons: CouponRepositoryImpl

    @Before
    fun setUp() {
        app = StandInApp()
        // Built directly on the app's API rather than taken from the app, so this exact
        // implementation is the one tested.
        coupons = CouponRepositoryImpl(app.api())
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun theFirstAppCouponIsOfferedAndAKnownCodeApplies() {
        // The amount arrives as a formatted currency string, not a number.
        assertEquals("$5.00", coupons.fetchFirstCouponAmount().blockingGet())
        assertEquals("First fill", coupons.applyCoupon("firstfill").blockingGet().name)
        try {
            // blockingGet rethrows the refusal; fail is reached only if the unknown code applies.
            coupons.applyCoupon("NOSUCHCODE").blockingGet()
            fail("an unknown coupon code applied")
        } catch (e: BlinkError.CommonError) {
            // A refused code carries the 404 status along with the server's message.
            assertEquals(404, e.responseCode)
            assertEquals("This coupon code is not valid.", e.message)
        }
    }
}
