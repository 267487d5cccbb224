package app.mdv

import app.util.LastLocationProvider
import com.lanrono.blinkandroid.ecomm.EcommWiring
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A zip code the user sets on the MDV (InsuranceLocationUseCase): the server's answer names the
 * place shown, and a zip the server does not serve gives no insurance delivery and no payment
 * rather than an error.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceLocationTest {
    private lateinit var wiring: EcommWiring
    private lateinit var location: LastLocationProvider
    private lateinit var insurance: InsuranceLocationUseCase

    @Before
    fun setUp() {
        wiring = EcommWiring()
        location = LastLocationProvider(wiring.context)
        insurance = InsuranceLocationUseCase(wiring.mdv, wiring.accounts, location)
    }

    @After
    fun tearDown() = wiring.close()

    @Test
    fun aServedZipNamesItsPlace() {
        location.setCity("10001")

        val info = insurance.fetchInsuranceLocation(null).blockingGet()

        assertEquals(InsuranceLocationInfo(isShowInsuranceHomeDelivery = false, isPaymentAvailable = false, zipCode = "10001"), info)
        assertEquals("New York, NY (10001)", location.getDisplayName())
    }

    @Test
    fun anUnservedZipFallsBackToNoInsuranceOptions() {
        location.setCity("73301")

        val info = insurance.fetchInsuranceLocation(null).blockingGet()

        assertEquals(InsuranceLocationInfo(isShowInsuranceHomeDelivery = false, isPaymentAvailable = false), info)
        assertEquals("73301", location.getDisplayName())
    }
}
