package app.medications2

import app.medication2.FulfillmentType
import app.prefs.PreferenceStore
import app.testing.StandInApp
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.repository.SessionRepositoryImpl

/**
 * The signed-in user's medications with their prices, fetched through MedicationsManagerImpl (the
 * session cookie carried from sign-in to the next calls) and kept in Room; and a medication search.
 */
@RunWith(RobolectricTestRunner::class)
class MedicationsManagerTest {
    private lateinit var app: StandInApp
    private lateinit var stored: SessionRepositoryImpl
    private lateinit var medications: MedicationsManagerImpl

    @Before
    fun setUp() {
        app = StandInApp()
        stored = SessionRepositoryImpl(
            app.database,
            PreferenceStore(app.context.getSharedPreferences("blink_shared_preferences", Context.MODE_PRIVATE))
        )
        medications = app.medications as MedicationsManagerImpl
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun theSignedInUsersMedicationsAreStoredWithTheirPrices() {
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()

        // The app also refreshes on each account change, and a visitor's refresh still running can
        // clear the list again: fetch until the signed-in user's medications are stored with prices.
        val deadline = System.currentTimeMillis() + 30_000
        var mine = emptyList<app.medication2.MedicationWithPrices>()
        while ((mine.isEmpty() || mine.any { it.prices.isNullOrEmpty() }) && System.currentTimeMillis() < deadline) {
            medications.fetchMedications().onErrorComplete().blockingAwait()
            mine = stored.getMedicationsWithPrices().blockingFirst()
                .filter { it.medication.accountId == "acct-1001" }.sortedBy { it.medication.slug }
        }
        assertEquals(listOf("atorvastatin", "lisinopril"), mine.map { it.medication.slug })
        assertEquals("acct-1001", mine[0].medication.accountId)
        assertEquals(FulfillmentType.EDLP, mine[0].medication.selectedPrice?.type)
        assertEquals("$7.50", mine[0].medication.selectedPrice?.price?.displayValue)
        assertEquals(listOf("$7.50", "$9.00"), mine[0].prices?.map { it.price.displayValue })
    }

    @Test
    fun aSearchFindsAMedicationByItsBrandName() {
        val found = medications.searchMedications("lipitor").blockingFirst().result!!

        assertEquals(listOf("atorvastatin"), found.map { it.slug })
    }
}
