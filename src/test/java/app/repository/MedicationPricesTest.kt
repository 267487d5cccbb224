/*
 * Builds MdvRepository from three Retrofit services that StandInApp creates, plus a pharmacy
 * search converter chain. It then checks that choosing quantity "90" of one drug form returns that
 * quantity as a float, along with the store and retail display prices for it.
 */
package app.repository

import app.converters2.PharmacySearchConverter
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.convert.PharmacyLogoConverter
import app.pharmacy.convert.V2NetworkAddressConverter
import app.testing.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A medication's prices per fulfillment type for the quantity the user picks, through MdvRepository
 * against the stand-in server's catalog.
 */
@RunWith(RobolectricTestRunner::class)
class MedicationPricesTest {
    private lateinit var app: StandInApp
    private lateinit var mdv: MdvRepository

    @Before
    fun setUp() {
        app = StandInApp()
        // Each app.api() call takes its interface from the matching MdvRepository constructor
        // parameter type, through the reified type argument.
        mdv = MdvRepository(
            app.api(), app.api(), app.api(),
            PharmacySearchConverter(NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter()))
        )
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun theChosenQuantityIsPricedPerFulfillmentType() {
        // The quantity goes in as the string "90" and comes back parsed as 90f.
        val quantity = mdv.updateSelectedDrugQuantity("atorvastatin", "atorvastatin-10", "90").blockingGet()

        assertEquals(90f, quantity.rawQuantity)
        // edlp and retail are nullable, so a missing price type fails as a mismatch against null
        // rather than throwing.
        assertEquals("$15.00", quantity.price.edlp?.displayValue)
        assertEquals("$131.97", quantity.price.retail?.displayValue)
    }
}
