/*
 * Checks that a name search for "walgreens" near zip 94107, run through PharmacySearchRepository
 * on the StandInApp's API and its converter chain, returns exactly one pharmacy, identified by its
 * NPI.
 */
package pharmacy.search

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
 * A pharmacy found by its name near a zip code, through PharmacySearchRepository against the
 * stand-in server's pharmacies.
 */
@RunWith(RobolectricTestRunner::class)
class PharmacySearchRepositoryTest {
    private lateinit var app: StandInApp

    @Before
    fun setUp() {
        // Each test gets its own StandInApp, closed again in tearDown.
        app = StandInApp()
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun aPharmacyIsFoundByNameNearAZipCode() {
        // blockingGet waits for the search's result on the test thread before the assertion runs.
        val pharmacies = PharmacySearchRepository(
            app.api(), PharmacySearchConverter(NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter()))
        ).searchByName("walgreens", "94107").blockingGet().pharmacies

        // Comparing the whole NPI list also requires that no other pharmacy matched.
        assertEquals(listOf("1538000102"), pharmacies.map { it.npi })
    }
}
