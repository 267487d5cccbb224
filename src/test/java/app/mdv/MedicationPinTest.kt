package app.mdv

import app.fulfillment.FulfillmentType
import com.lanrono.blinkandroid.ecomm.EcommWiring
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugQuantitySelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The MDV's save toggle (MedicationPinUseCase): a drug the account has not saved, as the server
 * details it, is pinned with a price category, unpinned by the next toggle, and a pin without a category is refused.
 */
@RunWith(RobolectricTestRunner::class)
class MedicationPinTest {
    private lateinit var wiring: EcommWiring
    private lateinit var selection: DrugQuantitySelector
    private lateinit var pins: MedicationPinUseCase

    @Before
    fun setUp() {
        wiring = EcommWiring()
        wiring.signIn()
        selection = DrugQuantitySelector(wiring.accounts)
        selection.bind(wiring.mdv.getUserDrugDetails("metformin").blockingGet().drug)
        pins = MedicationPinUseCase(wiring.mdv, selection)
    }

    @After
    fun tearDown() = wiring.close()

    @Test
    fun theToggleSavesThenUnsavesTheSelectedDrug() {
        assertFalse(selection.isCustomQuantityAllowed)

        assertTrue(pins.pinMedication(FulfillmentType.EDLP).blockingGet())
        assertTrue(selection.isCustomQuantityAllowed)

        assertFalse(pins.pinMedication().blockingGet())
        assertFalse(selection.isCustomQuantityAllowed)
    }

    @Test
    fun aPinWithoutAPriceCategoryIsRefused() {
        pins.pinMedication(null).test().assertError { it.message == "Unable to pin med" }
        assertFalse(selection.isCustomQuantityAllowed)
        assertEquals("metformin", selection.drugDetails.slug)
    }
}
